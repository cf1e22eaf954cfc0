/*
 * Shows a list of AddressMapBean entries as rows of text and passes the tapped row's action URL to
 * one registered listener. AddressMapDialog creates it with its list, sets the listener and
 * attaches it to a RecyclerView, and AddressMapViewHolder supplies each row's text view.
 */
package com.evberex.ev_car_module.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evberex.iCarProdAndroid.R;

import java.util.List;

public class AddressMapAdapter extends RecyclerView.Adapter<AddressMapViewHolder>{

    private List<AddressMapBean> list;
    private OnAddressItemClickListener listener;

    public interface OnAddressItemClickListener{
        void onItemClick(String actionUrl);
    }

    public AddressMapAdapter(List<AddressMapBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public AddressMapViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The row is inflated with no parent, so layout params on the root of the row XML are not
        // applied.
        View view = View.inflate(viewGroup.getContext(), R.layout.item_address_map,null);
        return new AddressMapViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressMapViewHolder addressMapViewHolder, int position) {
        addressMapViewHolder.tvName.setText(list.get(position).getName());
        addressMapViewHolder.itemView.setOnClickListener(view -> {
            // If no listener has been set, taps on a row do nothing.
            if(listener!=null){
                listener.onItemClick(list.get(position).getActionUrl());

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setListener(OnAddressItemClickListener listener) {
        this.listener = listener;
    }
}
