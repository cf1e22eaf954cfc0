/*
 * Full-width dialog pinned to the bottom of the screen that lists address choices and opens the
 * URL of the one the user picks. The list is passed in at construction and the views are found in
 * onCreate. onStart runs each time the dialog is shown: it sets the window size and builds a new
 * AddressMapAdapter whose listener dismisses the dialog and launches the URL. The cancel text only
 * dismisses the dialog.
 */
package com.evberex.ev_car_module.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evberex.iCarProdAndroid.R;

import java.util.List;

public class AddressMapDialog extends Dialog{
    RecyclerView rv;
    TextView tvCancel;
    List<AddressMapBean> list ;


    public AddressMapDialog(@NonNull Context context, List<AddressMapBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address_map);
        rv = findViewById(R.id.rv);
        tvCancel = findViewById(com.taobao.weex.R.id.tv_cancel);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Placement is set in onStart, after the content view exists, and is applied again on
        // every show.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Context context = getContext();
        if (context!=null){
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            rv.setLayoutManager(layoutManager);
            AddressMapAdapter adapter = new AddressMapAdapter(list);
            adapter.setListener(new AddressMapAdapter.OnAddressItemClickListener() {
                @Override
                public void onItemClick(String actionUrl) {
                    // The dialog is dismissed before the launch, so it closes even if nothing can
                    // handle the URL.
                    dismiss();
                    try {
                        // The intent carries only the parsed URI and no action; if starting it
                        // fails, for example because no activity matches, the exception is printed
                        // and otherwise ignored.
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(actionUrl));
                        context.startActivity(intent);
                    }catch (Exception e ){
                        e.printStackTrace();
                    }

                }
            });
            rv.setAdapter(adapter);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();

                }
            });
        }

    }
}
