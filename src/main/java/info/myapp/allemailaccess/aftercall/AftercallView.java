/*
 * Calldorado custom view shown after calls; shouldShow returns the inherited isAftercall flag.
 * getRootView inflates two cards and then wires their listeners, which need the card fields to be
 * set first. The add-email card opens the contacts app. Below Android P, when the last call's
 * number passes the length check and READ_CONTACTS is granted, it opens that number's contact
 * instead. The send-number card copies the number to the clipboard and opens ChooseEmailDialog
 * with the saved email providers. Each card logs its Firebase event once per view instance.
 */
package info.myapp.allemailaccess.aftercall;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.calldorado.ui.views.custom.CalldoradoCustomView;
import com.google.firebase.analytics.FirebaseAnalytics;

import info.myapp.allemailaccess.R;
import info.myapp.allemailaccess.lists.EmailProviderList;
import info.myapp.allemailaccess.utilities.Util;

public class AftercallView extends CalldoradoCustomView {

    private ClipboardManager myClipboard;
    private ClipData myClip;
    private final Context context;
    private CardView addEmailConstraintLayout, sendNumberConstraintLayout;
    /**
     * Guard flags so each analytics event fires only on the first tap within this view instance.
     */
    private boolean addEmailPressed = false, sendNumberPressed = false;


    public AftercallView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Rejects null, empty, or 128-or-more-character numbers; a 127-character number passes.
     */
    private boolean isIncorrectLength(String phonenumber) {
        Log.d(TAG, "phonenumber = " + phonenumber);
        return phonenumber == null || TextUtils.isEmpty(phonenumber) || phonenumber.length() >= 128;
    }

    private void setClickListeners() {
        addEmailConstraintLayout.setOnClickListener(v -> {
            if (!addEmailPressed) {
                FirebaseAnalytics.getInstance(context).logEvent("Reengagement_clicked__add_email", null);
                addEmailPressed = true;
            }

            // On API 28 and above, the contact lookup is skipped and the plain contacts list
            // always opens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Intent intent = new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return;
            }

            // The lookup needs both a usable number and READ_CONTACTS, because lookUpNumber
            // queries the contacts provider.
            if (!isIncorrectLength(getCallData(context).getPhone())
                    && ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                lookUpNumber(getCallData(context).getPhone());
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

        });

        sendNumberConstraintLayout.setOnClickListener(v -> {
            if (!sendNumberPressed) {
                FirebaseAnalytics.getInstance(context).logEvent("Reengagement_clicked_send_phone", null);
                sendNumberPressed = true;
            }

            EmailProviderList providers = Util.loadSelectedProviders(context);
            // With no saved providers, the dialog is filled from Util.reloadProviders instead.
            if(providers.isEmpty()){
                providers = Util.reloadProviders();
            }
            myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

            String number = getCallData(context).getPhone();
            // An empty number shows an error toast instead of copying; the provider dialog below
            // still opens in both branches.
            if (number.isEmpty()) {
                Toast.makeText(getCalldoradoContext(), context.getString(R.string.last_call_details_number_error), Toast.LENGTH_SHORT).show();

            } else {
                myClip = ClipData.newPlainText("text", number);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(getCalldoradoContext(), context.getString(R.string.notification_details_number_copied), Toast.LENGTH_SHORT).show();
            }

            new ChooseEmailDialog(getCalldoradoContext(), providers).show();
        });

    }

    @Override
    public View getRootView() {
        // The result is cast to LinearLayout, so the view View.inflate returns for
        // getLinearViewGroup must be one.
        LinearLayout mainLayout = (LinearLayout) View.inflate(context, R.layout.view_aftercall, getLinearViewGroup());

        addEmailConstraintLayout = mainLayout.findViewById(R.id.add_email);
        sendNumberConstraintLayout = mainLayout.findViewById(R.id.send_number);

        TextView addEmailTextView = mainLayout.findViewById(R.id.add_email_text);
        TextView sendNumberTextView = mainLayout.findViewById(R.id.send_number_text);

        Log.d(TAG, "getRootView: string1 = " + context.getString(R.string.home_add_email));
        Log.d(TAG, "getRootView: string2 = " + context.getString(R.string.notification_numberless_title));

        addEmailTextView.setText(context.getString(R.string.home_add_email));
        sendNumberTextView.setText(context.getString(R.string.notification_numberless_title));

        // Must run after the findViewById calls, since the listeners use both card fields.
        setClickListeners();

        return mainLayout;
    }

    /**
     * Queries PhoneLookup with the URL-encoded number and opens the contact whose _ID is in the
     * first row. With no cursor or no match, it shows an error toast instead. The cursor is closed
     * on both paths.
     */
    public void lookUpNumber(String phoneNumber) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNumber));
        String[] projection = new String[]{ContactsContract.PhoneLookup._ID};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

        if (cursor != null && cursor.moveToNext()) {
            Long id = cursor.getLong(0);

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(id)));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            cursor.close();

        } else {
            if (cursor != null) {
                cursor.close();
            }
            Toast.makeText(getCalldoradoContext(), context.getString(R.string.onError_Contact), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean shouldShow() {
        return isAftercall;
    }

}
