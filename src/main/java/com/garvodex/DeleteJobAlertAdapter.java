/*
 * Binds each alert to a row, inflating one only when the list passes no recycled view. A Delete
 * tap puts that alert's sid into the static JobAlertAdapter.searchsid, which is the field
 * DeleteAlert reads, and then starts DeleteAlert.
 */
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
 * Rows of DeleteJobAlert: each alert's name with a Delete button, which sets
 * JobAlertAdapter.searchsid and opens DeleteAlert to delete that alert.
 */
public class DeleteJobAlertAdapter extends ArrayAdapter<Constant> {

	private Context context;

	public DeleteJobAlertAdapter(Context context, int textViewResourceId, ArrayList<Constant> dataObject) {
		super(context, textViewResourceId, dataObject);
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.deletejobalert_row, parent, false);
		}
		TextView name = (TextView) rowView.findViewById(R.id.text1);
		name.setText(getItem(position).name);

		Button delete = (Button) rowView.findViewById(R.id.delete);
		// A new listener is set on every bind, so a recycled row's button acts on the row's
		// current position, not the one it was first built for.
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This must be set before startActivity, because the sid reaches DeleteAlert only
				// through this static field.
				JobAlertAdapter.searchsid = getItem(position).sid;
				Intent intent = new Intent(context, DeleteAlert.class);
				context.startActivity(intent);
			}
		});
		return rowView;
	}
}
