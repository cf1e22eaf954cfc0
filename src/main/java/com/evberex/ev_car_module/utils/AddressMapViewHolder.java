/*
 * Holds one list row and its text view, found by R.id.tv_txt, which AddressMapAdapter fills with
 * the entry's name.
 */
package com.evberex.ev_car_module.utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evberex.iCarProdAndroid.R;

class AddressMapViewHolder extends RecyclerView.ViewHolder{

    TextView tvName;

    public AddressMapViewHolder(@NonNull View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tv_txt);
    }
}
