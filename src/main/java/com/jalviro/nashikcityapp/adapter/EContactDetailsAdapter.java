/*
 * Binds a list of EContactsHandle entries into a RecyclerView, showing each entry's name and, when
 * there is one, its address. Tapping a row opens a dialog that lists that entry's phone numbers.
 * Each holder sends taps to an anonymous listener built in onCreateViewHolder, and that listener
 * calls openDetailsActivity with the row position. The position is read from the static
 * mRecyclerView, so every holder relies on the view of the adapter that was constructed most
 * recently.
 */
package com.jalviro.nashikcityapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviro.nashikcityapp.R;
import com.jalviro.nashikcityapp.helper.CustomDialogClass;

import java.util.Arrays;
import java.util.List;

public class EContactDetailsAdapter extends RecyclerView.Adapter<EContactDetailsAdapter.ContactViewHolder>{
	private List<EContactsHandle> rssItemList;
	/**
	 * This field is static, so each new adapter replaces the view that all existing holders use to
	 * turn a clicked row into a position.
	 */
	public static RecyclerView mRecyclerView;
	private int layout_xml;
	public static final String TAG = "CardBookmarkAdapter";

	private final Context context;
	private static final int MAX_WIDTH = 1024;
	private static final int MAX_HEIGHT = 768;

	public EContactDetailsAdapter(List<EContactsHandle> rssItemList, Context context, RecyclerView recyclerView, int layout_xml) {
		this.rssItemList = rssItemList;
		this.context = context;
		mRecyclerView = recyclerView;
		this.layout_xml = layout_xml;
	}

	// Shows a dialog listing the comma-separated phone numbers of the entry
	final void openDetailsActivity(int position) {

		// The split treats a comma and any whitespace around it as the separator, so "100 ,
		// 101,102" gives the three items "100", "101" and "102"; a null phone throws here. The
		// cast below requires the adapter's context to be an Activity.
		String phones = rssItemList.get(position).getPhone();
		List<String> items = Arrays.asList(phones.split("\\s*,\\s*"));
        CustomDialogClass cdd=new CustomDialogClass((Activity) context,items);
        cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        cdd.show();
	}


	@Override
	public int getItemCount() {
		return rssItemList.size();
	}

	@Override
	public void onBindViewHolder(final ContactViewHolder contactViewHolder, int i) {
		final EContactsHandle ei = rssItemList.get(i);
		contactViewHolder.eTitle.setText(ei.getName());

		// The address is shown only when it is not the literal text "null"; otherwise the view,
		// perhaps recycled from an entry with an address, is hidden.
		contactViewHolder.eAddress.setVisibility(View.GONE);
		// A null address throws inside the try, and the swallowed exception leaves the view hidden
		// by the line above.
		try {
			if (!ei.getAddress().equalsIgnoreCase("null")) {
				contactViewHolder.eAddress.setVisibility(View.VISIBLE);
				contactViewHolder.eAddress.setText(ei.getAddress());
			}
		}
		catch (Exception sqe){}
	}


	@Override
	public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// Inflates the layout id given to the constructor, so any row layout works as long as it
		// has econtact_name and econtact_address views for binding.
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(layout_xml, viewGroup, false);
		return new ContactViewHolder(v, new ContactViewHolder.IMyViewHolderClicks() {
			@Override
			public void onTomato(ImageView caption1, int position) {
			}
				
			@Override
			public void onPotato(View caption, int position) {
				openDetailsActivity(position);
			}
		});
	}

	public static class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		protected TextView eTitle;
		protected TextView eAddress;
		protected ImageView eImage;
		public IMyViewHolderClicks mListener;

		public ContactViewHolder(View itemView, IMyViewHolderClicks mListener ) {
			super(itemView);

			eTitle = (TextView) itemView.findViewById(R.id.econtact_name);
			eAddress = (TextView) itemView.findViewById(R.id.econtact_address);
			eImage = (ImageView) itemView.findViewById(R.id.featured_image);

			this.mListener = mListener;
			itemView.setOnClickListener(this);
		}

		public interface IMyViewHolderClicks {
			public void onTomato(ImageView caption, int position);
			public void onPotato(View caption,int position);
		}

		@Override
		public void onClick(View v) {
			// Only the item view is registered with this listener, so v is the row itself. A row
			// whose root is an ImageView goes to onTomato, which does nothing here, and any other
			// row goes to onPotato.
			if (v instanceof ImageView){
				mListener.onTomato((ImageView)v, getPosition());
			}
			else {
				mListener.onPotato(v, EContactDetailsAdapter.mRecyclerView.getChildPosition(v));
			}
		}
	}

}
