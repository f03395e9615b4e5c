/*
 * Binds TouristXmlHandle spot records to RecyclerView cards that show the spot name and image, and
 * opens SeePlaceDetailsActivity with the spot's fields when a row is clicked. Images come from a
 * hidden folder on external storage when already saved. Otherwise Picasso shows the remote image,
 * built from a fixed base address plus the spot's image name, and saves a resized copy to that
 * folder on a background thread so later binds read from disk. Rows have no bookmark control, and
 * the image-click callback does nothing.
 */
package com.jalviro.nashikcityapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviro.nashikcityapp.R;
import com.jalviro.nashikcityapp.SeePlaceDetailsActivity;
import com.jalviro.nashikcityapp.zimagehelper.BitmapTransform;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CardTouristAdapter extends
        RecyclerView.Adapter<CardTouristAdapter.ContactViewHolder> {

    /**
     * Bounds passed to BitmapTransform, also used to derive the square size of the saved image
     * copy.
     */
    private static final int MAX_WIDTH = 1024;
    private static final int MAX_HEIGHT = 768;

    private int layout_xml;

    /**
     * Static and overwritten by each constructor, so every holder resolves row positions through
     * the RecyclerView of the latest adapter.
     */
    public static RecyclerView mRecyclerView;

    private final Context context;

    /**
     * Positions reported by the holders index into this list, both for binding and for the details
     * screen.
     */
    private List<TouristXmlHandle> rssItemList;

    public static final String TAG = "CardBookmarkAdapter";

    public CardTouristAdapter(List<TouristXmlHandle> rssItemList, Context context, RecyclerView mRecyclerView, int layout_xml) {
        this.rssItemList = rssItemList;
        this.context = context;
        this.mRecyclerView = mRecyclerView;
        this.layout_xml = layout_xml;
    }

    //open list items details activity
    final void openDetailsActivity(int pos) {

        // Each detail is passed as a separate string extra, so the details screen needs no access
        // to this list.
        TouristXmlHandle item = rssItemList.get(pos);

        Intent intent = new Intent(context, SeePlaceDetailsActivity.class);

        String spotName = item.getSpotName();
        String spotDistance = item.getSpotDistance();
        String spotDescription = item.getSpotDescription();
        String spotLatLong = item.getSpotLatLong();
        String spotImage = item.getSpotImage();

        intent.putExtra("spotname", spotName);
        intent.putExtra("spotdistance", spotDistance);
        intent.putExtra("spotdescription", spotDescription);
        intent.putExtra("spotlatlong", spotLatLong);
        intent.putExtra("spotimage", spotImage);

        context.startActivity(intent);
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

    public void handleImage(File imgFile, final TouristXmlHandle item, ImageView img){

        // Uses the same two-request scheme as the event cards: one Picasso request displays the
        // image, and the other fetches a copy that skips Picasso's memory cache and is stored
        // under the spot's image name.
        if(!imgFile.exists()){

            // square target size covering a quarter of the maximum allowed pixels
            float maximum_allowed_pixels = MAX_WIDTH * MAX_HEIGHT * 1 / 4;
            // 1024 * 768 / 4 = 196608; its square root is about 443.4, which rounds up to 444, so
            // the stored copy is requested at 444 by 444.
            int target_size = (int) Math.ceil(Math.sqrt(maximum_allowed_pixels));

            String path = "http://cityguide.example/" + "nasikcityapp/movie_json/" + "images/" + item.getSpotImage();

            Picasso.with(context)
                    .load(path)
                    .placeholder(R.drawable.card_image_placeholder)
                    .error(R.drawable.card_image_error)
                    .fit()
                    .noFade()
                    .centerCrop()
                    .into(img);

            Picasso.with(context)
                    .load(path)
                    .transform(new BitmapTransform(MAX_WIDTH, MAX_HEIGHT))
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .resize(target_size, target_size)
                    .noFade()
                    .into(new Target() {
                        @Override
                        public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {

                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    // Saving is skipped when the spot image name resolves outside
                                    // the images folder. createNewFile throws if the folder does
                                    // not exist, and that failure is only printed.
                                    File folder = new File(Environment.getExternalStorageDirectory().getPath() + "/media/city_events/.images/");
                                    File f = new File(Environment.getExternalStorageDirectory().getPath() + "/media/city_events/.images/" + item.getSpotImage());

                                    try {
                                        if (!isInsideFolder(folder, f)) {
                                            return;
                                        }

                                        f.createNewFile();

                                        FileOutputStream ostream = new FileOutputStream(f);
                                        // A failed save leaves no file behind, so the next bind downloads again.
                                        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream))
                                            f.delete();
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
                    .load(imgFile)
                    .placeholder(R.drawable.card_image_placeholder)
                    .error(R.drawable.card_image_error)
                    .fit()
                    .noFade()
                    .centerCrop()
                    .into(img);
        }
    }

    /**
     * Only the title and image are bound. An empty image name, or any exception while handling the
     * file, shows the placeholder.
     */
    @Override
    public void onBindViewHolder(final ContactViewHolder viewHolder, final int i) {
        TouristXmlHandle item = rssItemList.get(i);

        viewHolder.eTitle.setText(item.getSpotName());

        // Event image
        if(viewHolder.eImage != null){

            if(item.getSpotImage().length() > 0){

                try {

                    String imgFile = Environment.getExternalStorageDirectory().toString() + "/media/city_events/.images/" + item.getSpotImage();
                    File imgs = new File(imgFile);

                    handleImage(imgs, item, viewHolder.eImage);

                } catch (Exception e) {

                    viewHolder.eImage.setImageDrawable(context.getResources().getDrawable(R.drawable.card_image_placeholder));
                }

            } else {

                viewHolder.eImage.setImageDrawable(context.getResources().getDrawable(R.drawable.card_image_placeholder));
            }
        }

    }

    /**
     * Inflates the layout given to the constructor; only row clicks do anything, opening the
     * details screen for the reported position.
     */
    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(layout_xml,viewGroup, false);
        return new ContactViewHolder(itemView, new ContactViewHolder.IMyViewHolderClicks() {

            @Override
            public void onPotato(View caller, int position) {

                openDetailsActivity(position);
            }

            @Override
            public void onTomato(ImageView caller, int position) {
            }
        });
    }

    /**
     * Only the row view gets this holder as its click listener, so clicks normally take the row
     * branch. An ImageView caller would reach onTomato, which this adapter leaves empty.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        protected TextView eTitle;
        protected ImageView  eImage;
        public IMyViewHolderClicks mListener;

        public ContactViewHolder(View itemView, IMyViewHolderClicks listener) {

            super(itemView);

            eTitle = (TextView) itemView.findViewById(R.id.item_title);
            eImage = (ImageView) itemView.findViewById(R.id.img_events);

            mListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (v instanceof ImageView) {

                mListener.onTomato((ImageView) v, getPosition());

            } else {

                // The position comes from the shared static RecyclerView rather than from the
                // holder itself.
                mListener.onPotato(v, mRecyclerView.getChildPosition(v));
            }
        }

        public interface IMyViewHolderClicks {
            public void onPotato(View caller, int position);       //Item layout clicks
            public void onTomato(ImageView caller, int position); //Image view clicks
        }
    }
}
