/*
 * Adapts a list of Constant items to list rows that show each item's caption on a striped
 * background; tapping a row copies its caption into the static state field.
 */
package com.garvodex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class StateArrayAdapter extends ArrayAdapter<Constant> {
	
	private Context context;
	public static String category;
	public static String miles;
	/**
	 * Set by row clicks; because it is static, the last tapped caption can still be read from
	 * other classes after this adapter is gone.
	 */
	public static String state;
	ArrayList<Constant> dataObject;
	
	/* Activity Context */
	public StateArrayAdapter(Context context, int textViewResourceId,ArrayList<Constant> objects) {
		super(context, textViewResourceId, objects);
		
		this.context = context;
		
	}
	
	// This function gets called for each row to inflate and show in the list
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		// A recycled row already has its layout, so state_row is only inflated for a new row.
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.state_row, parent, false);
			
		}

		

		TextView text = (TextView) rowView.findViewById(R.id.text2);
		Constant temp = getItem(position);
		text.setText("" + temp.caption);

		// Odd positions get the even drawable and the rest get the selector, so position 3 gets
		// even and position 4 gets selector.
		if (position % 2 == 1) {
			rowView.setBackgroundResource(R.drawable.even);
		} 
		else
		{
			rowView.setBackgroundResource(R.drawable.selector);
		}
		
		
		rowView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Constant temp = getItem(position);
				state = temp.caption;
				System.out.println("State" + state);
			}
		});

	

		return rowView;
	}



	
	
}
