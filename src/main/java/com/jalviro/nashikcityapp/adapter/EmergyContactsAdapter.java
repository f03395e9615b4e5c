/*
 * Shows a RecyclerView of emergency-contact categories, each a title with an icon above it, and
 * opens EContactsDetailsActivity for the tapped category. Position i indexes three parallel
 * sources: the title array, the tag-name array and the econtacts array resource, so all three need
 * at least getItemCount entries. The extras sent on a tap are named like the tag_name and
 * file_name parameters of EContactsHandle's loader constructor.
 */
package com.jalviro.nashikcityapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalviro.nashikcityapp.EContactsDetailsActivity;
import com.jalviro.nashikcityapp.R;

public class EmergyContactsAdapter extends RecyclerView.Adapter<EmergyContactsAdapter.EmergencyCategoryViewHolder>{

	private TypedArray emergencyListDrawable;
	final String[] emergencyTagNameList,emergencyList;
	final Context context;
	/**
	 * This field is static and overwritten by each construction; holders read it to map a clicked
	 * view to its row position.
	 */
	public static RecyclerView mRecyclerView;

	public EmergyContactsAdapter(String[] emergencyList, TypedArray emergencyListDrawable,String[] emergencyTagNameList, Context context,RecyclerView recyclerView) {
		this.emergencyList=emergencyList;
		this.emergencyListDrawable = emergencyListDrawable;
		this.emergencyTagNameList = emergencyTagNameList;
		this.context=context;
		mRecyclerView = recyclerView;
	}

	@Override
	public int getItemCount() {
		return emergencyList.length;
	}

	@Override
	public void onBindViewHolder(EmergencyCategoryViewHolder holder, int i) {
		holder.eTitle.setText(emergencyList[i]);
		// The icon comes from the econtacts array resource, which is fetched and recycled on each
		// bind. A missing entry gives id -1, and getDrawable then throws
		// Resources.NotFoundException.
		TypedArray sampleIcon = context.getResources().obtainTypedArray(R.array.econtacts);
		Drawable myDrawable = context.getResources().getDrawable(sampleIcon.getResourceId(i,-1));
		sampleIcon.recycle();
		// The second argument is the top slot, so the icon is drawn above the title.
		holder.eTitle.setCompoundDrawablesWithIntrinsicBounds(null,myDrawable,null,null);
	}

	@Override
	public EmergencyCategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.econtact_category_item, viewGroup, false);
		return new EmergencyCategoryViewHolder(v, new EmergencyCategoryViewHolder.IMyViewHolderClicks() {

			@Override
			public void onPotato(View caption,int position) {
				Intent intent = new Intent(context,EContactsDetailsActivity.class);
				intent.putExtra("tag_name",emergencyTagNameList[position]);
				intent.putExtra("title",emergencyList[position]);
				// Every category passes the same file name; categories differ only in tag_name and
				// title.
				intent.putExtra("file_name", "cd_catalog.xml");
				context.startActivity(intent);
			}

		});
	}

	public static class EmergencyCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
		public IMyViewHolderClicks mListener;
		protected TextView eTitle;


		public EmergencyCategoryViewHolder(View itemView, IMyViewHolderClicks mListener) {
			super(itemView);
			this.mListener = mListener;
			itemView.setOnClickListener(this);
			eTitle = (TextView) itemView.findViewById(R.id.eTitle);
		}

		public interface IMyViewHolderClicks {
			public void onPotato(View caption, int position);
		}

		@Override
		public void onClick(View v) {
			mListener.onPotato(v, EmergyContactsAdapter.mRecyclerView.getChildPosition(v));
		}


	}

}
