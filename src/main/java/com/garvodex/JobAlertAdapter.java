package com.garvodex;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of JobAlert: each alert's name and activation date. The row's delete icon calls
 * JobAlert.myClickHandler, which shows the row's Delete button; that button sets searchsid and
 * opens DeleteAlert, which deletes the alert with that sid.
 */
public class JobAlertAdapter extends ArrayAdapter<Constant> {

	public static String searchsid;
	private Context context;

	public JobAlertAdapter(Context context, int textViewResourceId, ArrayList<Constant> dataObject) {
		super(context, textViewResourceId, dataObject);
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.jobalert_row, parent, false);
		}
		TextView name = (TextView) rowView.findViewById(R.id.text1);
		name.setText(getItem(position).name);
		TextView date = (TextView) rowView.findViewById(R.id.text2);
		date.setText(getItem(position).activation_date);

		Button delete = (Button) rowView.findViewById(R.id.delete);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchsid = getItem(position).sid;
				Intent intent = new Intent(context, DeleteAlert.class);
				context.startActivity(intent);
			}
		});
		return rowView;
	}
}
