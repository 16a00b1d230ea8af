/*
 * Dialog listing email providers in a vertical RecyclerView, through DialogRecyclerAdapter.
 * Tapping a row opens DisplayWebViewActivity with that provider's URL under "Url" and an
 * "aftercall" marker extra, then dismisses the dialog.
 */
package info.myapp.allemailaccess.aftercall;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.myapp.allemailaccess.DisplayWebViewActivity;
import info.myapp.allemailaccess.R;
import info.myapp.allemailaccess.lists.EmailProviderList;
import info.myapp.allemailaccess.model.EmailProvider;

public class ChooseEmailDialog extends Dialog {

    /**
     * Provider list given by the caller; the adapter draws its rows from it in order.
     */
    private final EmailProviderList emailProviders;

    public ChooseEmailDialog(Context context, EmailProviderList emailProviders) {
        super(context);
        this.emailProviders = emailProviders;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_email);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        DialogRecyclerAdapter adapter = new DialogRecyclerAdapter(emailProviders, new DialogRecyclerAdapter.OnItemClick() {
            @Override
            public void onItemClick(EmailProvider emailProvider, int position) {
                Intent intent = new Intent(getContext(), DisplayWebViewActivity.class);
                // The receiving activity reads the address under the "Url" key, and the
                // "aftercall" extra marks a launch from this dialog.
                intent.putExtra("Url", emailProvider.getUrl());
                intent.putExtra("aftercall", "aftercall");
                getContext().startActivity(intent);
                invalidateOptionsMenu();

                // Dismissed after the activity starts, so each tap opens exactly one page.
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
