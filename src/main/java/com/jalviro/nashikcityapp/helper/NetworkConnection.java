/*
 * Checks network connectivity through ConnectivityManager and shows two alert dialogs: one that
 * offers to open the system settings, and a welcome message. Every method works on the context
 * passed to the constructor, so that context must be able to show a dialog, such as an Activity.
 * On API levels 8 to 10 the welcome dialog switches to a bundled Hindi font and a plain "OK"
 * button label.
 */
package com.jalviro.nashikcityapp.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.widget.TextView;

import com.jalviro.nashikcityapp.R;

public class NetworkConnection
{
    Context _context;

    public NetworkConnection(Context context) { _context = context; }

    /**
     * True only when the mobile network exists and is connected; a device with no mobile network
     * gets null info and so false, even if Wi-Fi is up.
     */
    public boolean isMobileNetworkAvailable()
    {
        boolean mobiledata = false;

        ConnectivityManager cm = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (netInfo != null && netInfo.isConnected())
            mobiledata = true;

        return mobiledata;
    }

    public boolean isNetworkAvailable()
    {
        boolean connected = false;
        ConnectivityManager cm = (ConnectivityManager)_context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no default network this is null, so the method returns false instead of throwing.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (netInfo != null && netInfo.isConnected())
            connected = true;

        return connected;
    }

    public void showSettingsAlert()
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(_context);

        alertDialog.setTitle("Internet settings");
        alertDialog.setMessage("Please check your Internet settings.");

        // on pressing settings button
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                // Opens the general system settings screen, not a network-specific page.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                _context.startActivity(intent);
            }
        });

        // on pressing cancel button
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                // Cancel only closes the dialog; the connection state is not checked again.
                dialog.cancel();
            }
        });

        alertDialog.show();
    }

    /**
     * Builds the welcome dialog from custom TextViews for title and message so their font, size
     * and padding can be set, then shows it.
     */
    public void showWelcomeAert()
    {
        Resources res = _context.getResources();

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(_context);

        TextView mytitle = new TextView(_context);
        TextView mymessage = new TextView(_context);

        mymessage.setPadding(20, 20, 20, 20);
        mytitle.setPadding(20, 20, 20, 20);
        mytitle.setTextSize(18);
        mymessage.setTextSize(18);
        Typeface myfont;
        boolean hindi = false;

        // Only API levels 8 through 10 inclusive take this branch, loading the font asset,
        // enlarging the title to 22, making the text white and removing vertical padding.
        if(Build.VERSION.SDK_INT >= 8 && Build.VERSION.SDK_INT <= 10) // android3.2=api13, 2.3=api9, 2.2=api8
        {
            myfont = Typeface.createFromAsset(_context.getAssets(), "DroidHindi.ttf");
            mytitle.setTypeface(myfont);
            mytitle.setTextSize(22);
            mytitle.setTextColor(Color.WHITE);
            mymessage.setTextColor(Color.WHITE);
            mymessage.setTypeface(myfont);
            // Marks that the custom font is in use, which later picks the literal "OK" label over
            // the string resource.
            hindi=true;

            mymessage.setPadding(20, 0, 20, 0);
            mytitle.setPadding(20, 0, 20, 0);
        }

        mytitle.setText(res.getString(R.string.DialogTitle));
        alertDialog.setCustomTitle(mytitle);

        mymessage.setText(res.getString(R.string.DialogText));

        alertDialog.setView(mymessage);
        // With cancelling disabled, the back key and outside touches do not close it; only the
        // button does.
        alertDialog.setCancelable(false);

        alertDialog.setPositiveButton(hindi ? "OK" : res.getString(R.string.welcome_dialog_positive_button),
                new DialogInterface.OnClickListener()
                {
                    // Empty on purpose in effect: pressing the button just lets the dialog close.
                    public void onClick(DialogInterface dialog, int which)
                    {
                    }
                });

        alertDialog.show();
    }
}
