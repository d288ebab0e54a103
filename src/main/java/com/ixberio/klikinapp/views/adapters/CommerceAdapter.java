/*
 * ArrayAdapter that shows each commerce as a two-line row, name and optional distance, and reports
 * a tapped row's commerce to the listener given at construction.
 */
package com.ixberio.klikinapp.views.adapters;

import android.content.Context;
import android.view.*;
import android.widget.*;

import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.model.entities.CommerceDTO;

public class CommerceAdapter extends ArrayAdapter<CommerceDTO> {

    public interface CommerceSelectedListener {
        void onCommerceSelected(CommerceDTO commerceDTO);
    }

    private final CommerceSelectedListener mListener;

    public CommerceAdapter(Context context, CommerceSelectedListener listener) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1);
        this.mListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class reuses convertView when given and fills text1 from toString, which the
        // next line overwrites.
        View row = super.getView(position, convertView, parent);
        CommerceDTO commerce = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(commerce.getName());
        ((TextView) row.findViewById(android.R.id.text2)).setText(commerce.getDistance() == null ? ""
                : getContext().getString(R.string.distance, commerce.getDistance()));
        row.setOnClickListener(v -> mListener.onCommerceSelected(commerce));
        return row;
    }
}
