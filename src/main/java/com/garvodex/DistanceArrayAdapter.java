/*
 * List adapter that draws each Constant's caption in a category_row and stripes the rows by
 * position. It stores the caption of a tapped row in the static field miles, where it outlives the
 * adapter.
 */
package com.garvodex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class DistanceArrayAdapter extends ArrayAdapter<Constant> {
   ArrayList<Constant> dataObject;
   private Context context;
   /**
    * Reassigned on every getView, so it points at the icon of the most recently bound row.
    */
   public ImageView img;
   public static String miles;
   public static String state,category;

   public DistanceArrayAdapter(Context context, int textViewResourceId,ArrayList<Constant> dataObject) {
       super(context, textViewResourceId,dataObject);
       this.context = context;

   }
   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
    
       View rowView = convertView;

       // reuse views
       if (rowView == null) {
           LayoutInflater inflater = (LayoutInflater) context
                   .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
           rowView = inflater.inflate(R.layout.category_row, parent, false);
           
       }
       
  
       final TextView textView1 = (TextView) rowView.findViewById(R.id.text2);
       textView1.setText(""+ getItem(position).caption);
       img = (ImageView) rowView.findViewById(R.id.checked_icon);
 
       // Odd positions get even_list and even positions get odd_list: position 0 is odd_list, 1 is
       // even_list.
       if(position % 2 == 1){
           rowView.setBackgroundResource(R.color.even_list);
        }else{
            rowView.setBackgroundResource(R.color.odd_list);
      }   
       // Set again on every bind, so a recycled row reads the caption for the position it now
       // shows; a row reused for position 5 stores item 5's caption.
       rowView.setOnClickListener(new View.OnClickListener() {
              @Override
             public void onClick(View v) {
                  miles = getItem(position).caption;
                  System.out.println("miles"+miles);
             }
       });
    
       return rowView;
   }
}
