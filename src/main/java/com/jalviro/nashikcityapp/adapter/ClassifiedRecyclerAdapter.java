/*
 * RecyclerView adapter for classified cards. It inflates the layout id given to the constructor
 * and binds the title, description and contact of each Classified. Binding first sets the raw
 * fields, then replaces them with a 250-character plain-text description, a tel: link for each
 * comma-separated number and an 80-character title. If that second step throws, the raw text stays
 * on screen. The view holder sends clicks on its root view to one of two callbacks, and the
 * callbacks supplied by this adapter have empty bodies.
 */
package com.jalviro.nashikcityapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviro.nashikcityapp.R;
import com.jalviro.nashikcityapp.helper.Classified;

import java.util.Arrays;
import java.util.List;

import org.jsoup.Jsoup;

public class ClassifiedRecyclerAdapter extends RecyclerView.Adapter<ClassifiedRecyclerAdapter.ContactViewHolder>  {
	public static final String TAG = "CardBookmarkAdapter";
	private List<Classified> rssItemList;
	private final Context context;
	private int layout_xml;
	private static final int MAX_WIDTH = 1024;
	private static final int MAX_HEIGHT = 768;
	public RecyclerView mRecyclerView;
	/** Loaded once, for API 8 to 10 only. */
	private static Typeface myTypeface;

	public ClassifiedRecyclerAdapter(List<Classified> rssItemList, Context context,
			RecyclerView mRecyclerView, int id) {
		this.rssItemList = rssItemList;
		this.context = context;
		this.mRecyclerView = mRecyclerView;
		this.layout_xml = id;
	}

	public void add(Classified object) {
		// Appends to the list passed to the constructor and redraws every item.
		rssItemList.add(object);
		notifyDataSetChanged();
	}


	public static class ContactViewHolder extends RecyclerView.ViewHolder implements
	View.OnClickListener {

		protected TextView eTitle,eDetails,eContact;
		public IMyViewHolderClicks mListener;

		public static interface IMyViewHolderClicks {
			public void onTomato(ImageView caller);
			public void onPotato(View callerView, int position);
		}

		public ContactViewHolder(View v, IMyViewHolderClicks listener) {
			super(v);

			eTitle = (TextView) v.findViewById(R.id.cls_title);
			eDetails = (TextView) v.findViewById(R.id.cls_details);
			eContact = (TextView) v.findViewById(R.id.cls_contact);

			mListener = listener;
			// Only the root item view gets this listener, so v in onClick is always that root.
			v.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {

			// A root that is an ImageView goes to onTomato; any other root goes to onPotato with
			// its adapter position.
			if (v instanceof ImageView) {
				mListener.onTomato((ImageView) v);
			} else {
				mListener.onPotato(v,getPosition());
			}
		}

	}


	@Override
	public int getItemCount() {
		return rssItemList.size();
	}

	@Override
	public void onBindViewHolder(ContactViewHolder contactViewHolder, int i) {
		Classified rssItem = rssItemList.get(i);

		// Raw values are set first and are replaced below if processing succeeds.
		contactViewHolder.eTitle.setText(rssItem.get_title());
		contactViewHolder.eDetails.setText(rssItem.get_description());
		contactViewHolder.eContact.setText(rssItem.get_contact());



		try{
			/* description */
			String detailsText = null, tempStr = null;
			tempStr = rssItem.get_description();
			detailsText = Jsoup.parse(tempStr).text();
			detailsText = detailsText.length() >= 250 ? detailsText.substring(0,250)+".." : detailsText;
			contactViewHolder.eDetails.setText(detailsText);
			
			tempStr = rssItem.get_contact();
			// For example "111 , 222" splits into "111" and "222", and each becomes its own link
			// followed by a space.
			if(tempStr.contains(",")){
				List<String> dialNumbers =  Arrays.asList(tempStr.split("\\s*,\\s*"));
				tempStr = "";
				for(int j=0; j < dialNumbers.size(); j++){
					tempStr = tempStr + "<a href=\"tel:"+dialNumbers.get(j)+"\">"+dialNumbers.get(j)+"</a> ";
				}
			}
			else {
				String dialNumber = tempStr;
				tempStr = "<a href=\"tel:"+dialNumber+"\">"+dialNumber+"</a>";
			}
			contactViewHolder.eContact.setMovementMethod(LinkMovementMethod.getInstance());
			contactViewHolder.eContact.setText(Html.fromHtml(tempStr));
					

			/* title, shortened to 80 characters */
			tempStr = rssItem.get_title();
			tempStr = tempStr.length() >= 80 ? tempStr.substring(0,80)+".." : tempStr;
			contactViewHolder.eTitle.setText(tempStr);
			
			if((Build.VERSION.SDK_INT >= 8) && (Build.VERSION.SDK_INT <= 10)){
				// The font is created once and kept in the static field, which all instances
				// share.
				if(myTypeface == null)
					myTypeface = Typeface.createFromAsset(context.getAssets(), "DroidHindi.ttf");
				contactViewHolder.eTitle.setTypeface(myTypeface);
				contactViewHolder.eDetails.setTypeface(myTypeface);
				contactViewHolder.eContact.setTypeface(myTypeface);
			}
		}
		catch(Exception ex){
			System.out.println("getView : "+ex.getMessage());
		}
	}


	@Override
	public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View itemView = LayoutInflater.
				from(viewGroup.getContext()).
				inflate(layout_xml, viewGroup, false);

		// Both callbacks are empty, so tapping a card has no effect.
		return new ContactViewHolder(itemView,new ContactViewHolder.IMyViewHolderClicks() {

			@Override
			public void onPotato(View callerView, int position) {


			}

			@Override
			public void onTomato(ImageView caller) {
			}
		});
	}

}
