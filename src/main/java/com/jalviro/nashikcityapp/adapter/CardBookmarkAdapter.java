/*
 * Binds a list of RSSItem records to RecyclerView cards that show a title, a venue, a formatted
 * date and time range, a cached or downloaded image and a bookmark toggle. Each card's view holder
 * passes row clicks and bookmark-icon clicks through a small listener interface back to the
 * adapter. The adapter then either opens the EventsDetailsOffers activity or flips the bookmark
 * flag in both the in-memory list and the RSSDatabaseHandler tables. Images are read from a hidden
 * folder on external storage when present; otherwise Picasso shows the remote image and saves a
 * resized copy there on a background thread, so later binds load from disk.
 */
package com.jalviro.nashikcityapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviro.nashikcityapp.EventsDetailsOffers;
import com.jalviro.nashikcityapp.R;
import com.jalviro.nashikcityapp.handler.RSSDatabaseHandler;
import com.jalviro.nashikcityapp.helper.NetworkConnection;
import com.jalviro.nashikcityapp.helper.RSSItem;
import com.jalviro.nashikcityapp.zimagehelper.BitmapTransform;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CardBookmarkAdapter extends
        RecyclerView.Adapter<CardBookmarkAdapter.ContactViewHolder> {

    /**
     * Bounds handed to BitmapTransform for the saved copy of each image; they also fix the square
     * download size computed in handleImage.
     */
    private static final int MAX_WIDTH = 1024;
    private static final int MAX_HEIGHT = 768;

    /**
     * Layout resource inflated for every row, so the same adapter can serve different card layouts
     * as long as each has the view ids that ContactViewHolder looks up.
     */
    private int layout_xml;

    /**
     * Static, so it is shared by every instance: each constructor overwrites it, and all view
     * holders resolve row-click positions against the RecyclerView of the most recently created
     * adapter.
     */
    public static RecyclerView mRecyclerView;

    private final Context context;

    /**
     * Backing data: item count, binding and both click paths index into it by adapter position,
     * and bookmarkClicked changes the bookmark flag of its elements in place.
     */
    List<RSSItem> rssItemList;

    public static final String TAG = "CardBookmarkAdapter";

    public CardBookmarkAdapter(List<RSSItem> rssItemList, Context context, RecyclerView mRecyclerView, int layout_xml) {
        this.rssItemList = rssItemList;
        this.context = context;
        this.mRecyclerView = mRecyclerView;
        this.layout_xml = layout_xml;
    }

    // Gets the right position value for bookmark item click.
    private int getRSSItemPosition(List<RSSItem> rssItems, int pos){

        // Items are matched by ID rather than by index because pos refers to this adapter's list,
        // while rssItems is the category list loaded from the database, whose order can differ.
        // For example, if the clicked item's ID is third in rssItems, the result is 3.
        int ordered_position = 0;

        int idItem = rssItemList.get(pos).getID();

        for(int i=0; i<rssItems.size(); i++){

            if(rssItems.get(i).getID() == idItem){

                // One-based position of the matching item; stays 0 when not found
                ordered_position = i+1;
                break;
            }
        }

        return ordered_position;
    }

    //open list items details activity
    final void openDetailsActivity(int pos) {

        // Collects the clicked item's id, title and category and reloads every item of that
        // category from the database. It sends that list together with the item's one-based
        // position in it, so the details screen receives the whole category.
        Intent intent = new Intent(context, EventsDetailsOffers.class);

        int idItem = rssItemList.get(pos).getID();
        String item_id = String.valueOf(idItem);
        String item_title = rssItemList.get(pos).getTitle();
        String item_category = rssItemList.get(pos).getCategory();

        RSSDatabaseHandler db = new RSSDatabaseHandler(context);

        //All items with Categories
        List<RSSItem> rrs_items = db.getAllitems(item_category);

        int ordered_position = getRSSItemPosition(rrs_items, pos);

        //Send list values.........
        intent.putExtra("position", ordered_position);
        intent.putExtra("category", item_category);
        intent.putExtra("item_id", item_id);
        intent.putExtra("title", item_title);

        Bundle bundle = new Bundle();
        // The cast succeeds at runtime only if getAllitems returns an ArrayList, and RSSItem must
        // be Parcelable for the bundle to carry it.
        bundle.putParcelableArrayList("rrs_list", (ArrayList<? extends Parcelable>) rrs_items);
        intent.putExtras(bundle);

        NetworkConnection ni = new NetworkConnection(context);

        // Connectivity is sampled once, at click time; the details activity receives a fixed flag.
        if(ni.isNetworkAvailable()){

            // Net Could be connected
            intent.putExtra("isConnected", true);

        } else {

            // Net not connected
            intent.putExtra("isConnected", false);
        }

        context.startActivity(intent);
    }

    //When Bookmark imageview is clicked
    public void bookmarkClicked(ImageView eImageView, RSSItem rssItem){

        //The following method is to update the data base rss

        RSSDatabaseHandler db = new RSSDatabaseHandler(context);

        String isBookMarkClicked = (String) eImageView.getContentDescription();
        // Looks the item up by title and publication date; -1 means that no element of rssItemList
        // matches.
        int indexOfList = getIndexFromList(rssItem);

        // The flag on the passed item is changed before the database calls that receive it. When
        // unbookmarking, the bookmark-table row is deleted and then the item row is updated; the
        // icon turns off only when both calls report exactly one. A flag other than 0 or 1 changes
        // nothing.
        if(rssItem.isbookmark() == 1){

            rssItem.setBookmark(0);

            rssItemList.get(indexOfList).setBookmark(0);
            notifyDataSetChanged();

            int bookmarkDeletedFromBookMarkTable = db.deleteRSSITem(rssItem);
            int bookmarkStatusUpdated = db.updateRSSItem(rssItem);

            if(bookmarkDeletedFromBookMarkTable == 1 && bookmarkStatusUpdated == 1){

                eImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.bookmark_off));
            }
        }
        else if(rssItem.isbookmark() == 0){
            rssItem.setBookmark(1);

            try {
                rssItemList.get(indexOfList).setBookmark(1);
                notifyDataSetChanged();
            } catch (ArrayIndexOutOfBoundsException e) {
                System.err.println("EventsBaseAdapterException/////else..............................." + indexOfList);
            }

            // Bookmarking reverses this: the item row is updated and a bookmark row is added. The
            // icon turns on only if the update returns 1 and the insert returns 1 or more.
            int bookmarkStatusUpdated = db.updateRSSItem(rssItem);
            int bookMarkAddedToBookmarkTable = db.addBookmarkItem(rssItem);

            if(bookmarkStatusUpdated == 1 && bookMarkAddedToBookmarkTable >= 1){
                eImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.bookmark_on));
            }
        }
    }

    /**
     * Builds the card's date line from the item's start and end strings. Each yyyy-MM-dd date is
     * reformatted as day, short month name, an apostrophe and a two-digit year; an unparsable date
     * is used as is, and an unparsable end date is joined with " - " instead of " to ". An empty
     * start date with a valid end date yields text that begins with " to ".
     */
    public String displayDateTime(RSSItem rssItem) {

        SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        String new_date = "";
        if (rssItem.getStartDate().length() > 0) {

            try {

                String dateSource = rssItem.getStartDate();

                SimpleDateFormat date_home =  new SimpleDateFormat("dd MMM ''yy", Locale.US);
                new_date = date_home.format(sourceFormat.parse(dateSource));

            } catch (ParseException e) {

                e.printStackTrace();
                new_date = rssItem.getStartDate();
            }
        }

        if (rssItem.getEndDate().length() > 0) {

            try {

                String dateSource = rssItem.getEndDate();

                SimpleDateFormat date_home =  new SimpleDateFormat("dd MMM ''yy", Locale.US);
                new_date += " to " + date_home.format(sourceFormat.parse(dateSource));

            } catch (ParseException e) {

                e.printStackTrace();
                new_date += " - " + rssItem.getEndDate();
            }
        }

        // A time counts only if it has more than seven characters. With both times present, "start
        // to end" goes on a new line; with only the start, " | start" is added; with only the end,
        // a space and the end time are added.
        if (rssItem.getStartTime().length() > 7 && rssItem.getEndTime().length() > 7) {

            new_date += " \n " + rssItem.getStartTime() + " to " + rssItem.getEndTime();

        } else if (rssItem.getStartTime().length() > 7) {

            new_date += " | " + rssItem.getStartTime();

        } else if (rssItem.getEndTime().length() > 7) {

            new_date += " " + rssItem.getEndTime();
        }

        return new_date;
    }

    /**
     * Matches by title and publication date, ignoring case, rather than by ID; the loop stops at
     * the first match, and -1 is returned when nothing matches.
     */
    public int getIndexFromList(RSSItem rssItem){

        int pos = -1;
        List<RSSItem> temp = rssItemList;
        for(RSSItem st: temp){
            if(st.getTitle().equalsIgnoreCase(rssItem.getTitle())
                    && st.getPubdate().equalsIgnoreCase(rssItem.getPubdate())){
                pos = rssItemList.indexOf(st);
                break;
            }
        }
        return pos;
    }

    @Override
    public int getItemCount() {
        return rssItemList.size();
    }

    /**
     * Compares canonical paths, which resolve ".." segments, against the folder path plus a
     * trailing separator, so a sibling folder whose name starts the same way does not count as
     * inside.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String folderPath = folder.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(folderPath);
    }

    /**
     * When the cached file exists, it is shown directly. Otherwise two Picasso requests run on the
     * item's link: one fills the ImageView, and the other fetches a resized copy that bypasses
     * Picasso's memory cache and is written to the same path, so the next bind takes the disk
     * branch.
     */
    public void handleImage(File eImage, final RSSItem item, ImageView img){

        if(!eImage.exists()){

            // square target size covering a quarter of the maximum allowed pixels
            float maximum_allowed_pixels = MAX_WIDTH * MAX_HEIGHT * 1 / 4;
            // 1024 * 768 / 4 = 196608 pixels; its square root is about 443.4, which rounds up to
            // 444, so the saved copy is requested at 444 by 444 and then passed through
            // BitmapTransform.
            int target_size = (int) Math.ceil(Math.sqrt(maximum_allowed_pixels));

            Picasso.with(context)
                    .load(item.getLink())
                    .placeholder(R.drawable.card_image_placeholder)
                    .error(R.drawable.card_image_error)
                    .fit()
                    .noFade()
                    .centerCrop()
                    .into(img);

            Picasso.with(context)
                    .load(item.getLink())
                    .transform(new BitmapTransform(MAX_WIDTH, MAX_HEIGHT))
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .resize(target_size, target_size)
                    .noFade()
                    .into(new Target() {
                        @Override
                        public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {

                            // The file is written off the main thread as a JPEG at quality 100.
                            // The write is skipped when the path resolves outside the folder, and
                            // any failure, including createNewFile throwing because the folder
                            // does not exist, is only printed.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    File folder = new File(Environment.getExternalStorageDirectory().getPath() + "/media/city_events/.events/");
                                    File f = new File(Environment.getExternalStorageDirectory().getPath() + "/media/city_events/.events/" + item.getImagePath());

                                    try {
                                        if (!isInsideFolder(folder, f)) {
                                            return;
                                        }

                                        f.createNewFile();

                                        FileOutputStream ostream = new FileOutputStream(f);
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                                        ostream.close();

                                    } catch (Exception e) {

                                        e.printStackTrace();
                                    }
                                }
                            }).start();

                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }
                    });

        } else {

            Picasso.with(context)
                    .load(eImage)
                    .placeholder(R.drawable.card_image_placeholder)
                    .error(R.drawable.card_image_error)
                    .fit()
                    .noFade()
                    .centerCrop()
                    .into(img);
        }
    }

    /**
     * Parts of the row whose image or bookmark view is absent from the chosen layout are skipped.
     * An empty image path, or any exception while handling the file, shows the placeholder
     * instead.
     */
    @Override
    public void onBindViewHolder(final ContactViewHolder viewHolder, final int i) {
        RSSItem item = rssItemList.get(i);

        viewHolder.eTitle.setText(item.getTitle());
        viewHolder.eAddress.setText(item.getVenue());

        viewHolder.eDateTime.setText(displayDateTime(item));
        System.out.println("START DATE ...................." + item.getStartDate());

        // Event image
        if(viewHolder.eImage != null){

            if(item.getImagePath().length() > 0){

                try {

                    String imgFile = Environment.getExternalStorageDirectory().toString() + "/media/city_events/.events/" + item.getImagePath();
                    File imgs = new File(imgFile);

                    handleImage(imgs, item, viewHolder.eImage);

                } catch (Exception e) {

                    viewHolder.eImage.setImageDrawable(context.getResources().getDrawable(R.drawable.card_image_placeholder));
                }

            } else {

                viewHolder.eImage.setImageDrawable(context.getResources().getDrawable(R.drawable.card_image_placeholder));
            }
        }

        // Book Mark option
        if(viewHolder.eBookmark != null){

            // Only 1 and 0 set an icon; any other value keeps whatever icon the recycled view last
            // showed.
            if(item.isbookmark() == 1){

                viewHolder.eBookmark.setImageDrawable(context.getResources().getDrawable(R.drawable.bookmark_on));

            } else if(item.isbookmark() == 0){

                viewHolder.eBookmark.setImageDrawable(context.getResources().getDrawable(R.drawable.bookmark_off));
            }
        }

        // Content description holds the item's guid
        viewHolder.eBookmark.setContentDescription(item.getGuid());
    }

    /**
     * Each holder gets a listener that routes row clicks to openDetailsActivity and bookmark
     * clicks to bookmarkClicked, each with the item at the reported position.
     */
    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(layout_xml,viewGroup, false);
        return new ContactViewHolder(itemView, new ContactViewHolder.IMyViewHolderClicks() {

            @Override
            public void onPotato(View caller, int position) {

                int idItem = rssItemList.get(position).getID();
                String item_id = String.valueOf(idItem);

                openDetailsActivity(position);
            }

            @Override
            public void onTomato(ImageView caller, int position) {

                bookmarkClicked(caller, rssItemList.get(position));
            }
        });
    }

    /**
     * Looks up the card's views once and registers itself as the click listener of both the
     * bookmark icon and the whole row, so the layout must contain the bookmark view.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        protected TextView eTitle, eDateTime, eAddress;
        protected ImageView eBookmark, eImage;
        public IMyViewHolderClicks mListener;

        public ContactViewHolder(View itemView, IMyViewHolderClicks listener) {

            super(itemView);

            eTitle = (TextView) itemView.findViewById(R.id.item_title);
            eImage = (ImageView) itemView.findViewById(R.id.img_events);
            eAddress = (TextView) itemView.findViewById(R.id.address);
            eDateTime = (TextView) itemView.findViewById(R.id.date_time);
            eBookmark = (ImageView) itemView.findViewById(R.id.bookmark);

            mListener = listener;
            eBookmark.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Clicks on an ImageView are treated as bookmark clicks and use the holder's own
            // position. Other clicks are row clicks, whose position is looked up through the
            // static RecyclerView field.
            if (v instanceof ImageView) {

                mListener.onTomato((ImageView) v, getPosition());

            } else {

                mListener.onPotato(v, mRecyclerView.getChildPosition(v));
            }
        }

        public interface IMyViewHolderClicks {
            public void onPotato(View caller, int position);       //Item layout clicks
            public void onTomato(ImageView caller, int position); //Bookmark imageview clicks
        }
    }
}
