/*
 * Shows a dialog that lists Category items through a SelectCategoryBaseAdapter. The activity and
 * list are stored by the constructor, and the views are built in onCreate when the dialog is first
 * shown. Tapping a row shows a toast naming the row's title and whether its checkbox is checked.
 * Pressing the dialog's button recreates the host activity and closes the dialog.
 */
package com.jalviro.nashikcityapp.helper;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalviro.nashikcityapp.R;
import com.jalviro.nashikcityapp.adapter.SelectCategoryBaseAdapter;

import java.util.List;

public class SelectCategoryDialog extends Dialog implements
        android.view.View.OnClickListener,AdapterView.OnItemClickListener {

    public Activity c;
    public Dialog d;
    public Button no;
    private LinearLayout ll;
    private LinearLayout llayout;
    private android.widget.ListView listView;
    private List<Category> items;

    private TextView tv;
    private SelectCategoryBaseAdapter adapter;



    /**
     * Stores the host activity for the adapter and for recreate, and keeps the list to hand to the
     * adapter in onCreate.
     */
    public SelectCategoryDialog(Activity a,List<Category> items) {
        super(a);
        this.c = a;
        this.items = items;
    }

    /**
     * Turns the checkbox state into the phrase used in the toast.
     */
    private String isCheckedOrNot(CheckBox cb) {
        return cb.isChecked() ? "is checked" : "is not checked";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_no:
                // Recreating the host activity before dismissing rebuilds its screen after the
                // dialog closes.
                c.recreate();
                dismiss();
                break;
            default:
                break;
        }
        // Any other clicked view also closes the dialog.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.custom_dialog);

        llayout = (LinearLayout) findViewById(R.id.llayout);

        no = (Button) findViewById(R.id.btn_no);
        no.setOnClickListener(this);

        listView = (android.widget.ListView) findViewById(R.id.list_view);

        adapter = new SelectCategoryBaseAdapter(c,items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View view, int i, long l) {
        // The row's title and checkbox are read from view tags keyed by these ids; a row without
        // those tags gives null here.
        TextView title = (TextView) view.getTag(R.id.title);
        CheckBox cb = (CheckBox) view.getTag(R.id.checkBox2);

        Toast.makeText(view.getContext(),
                title.getText().toString() + " " + isCheckedOrNot(cb), Toast.LENGTH_LONG).show();
    }
}
