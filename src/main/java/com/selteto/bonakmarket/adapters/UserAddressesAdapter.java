/*
 * Lists the user's saved addresses from the static MainActivity.addressesResponse, serving either
 * an address-management screen or the checkout flow depending on isCheckout. Each row has a popup
 * menu that either deletes the address through the screen matching isCheckout or opens an edit
 * bottom sheet via TransferClass. In checkout, a tap on the row stores the address in
 * CheckOutActivity.selectedAddress and moves on to CheckOutAvailableTimeFragment. The static
 * response must be loaded before the list is shown, since getCount and getView read it directly.
 */
package com.selteto.bonakmarket.adapters;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.activities.AddressActivity;
import com.selteto.bonakmarket.activities.CheckOutActivity;
import com.selteto.bonakmarket.activities.MainActivity;
import com.selteto.bonakmarket.customs.CustomTextView;
import com.selteto.bonakmarket.fragments.CheckOutAvailableTimeFragment;
import com.selteto.bonakmarket.fragments.CheckOutUserAddressesFragment;
import com.selteto.bonakmarket.models.AddressesObject;
import com.selteto.bonakmarket.utils.TransferClass;
import com.selteto.bonakmarket.utils.Utility;

import java.lang.reflect.Array;

public class UserAddressesAdapter extends ArrayAdapter<Array> {

    private final LayoutInflater inflater;
    private final Context context;
    private final FragmentManager fm;
    /**
     * When true, rows show the back arrow, deletes go to CheckOutUserAddressesFragment, and row
     * taps proceed in checkout. When false, deletes go to AddressActivity and row taps do nothing.
     */
    private final boolean isCheckout;

    public UserAddressesAdapter(Context context, FragmentManager fm, boolean isCheckout) {
        super(context, R.layout.row_address);

        this.context = context;
        this.fm = fm;
        this.isCheckout = isCheckout;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // addressesResponse and its list are dereferenced directly, so both must be set before the
        // list view asks for its count.
        return MainActivity.addressesResponse.addresses.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row;
        RecordHolder holder;

        if (convertView == null) {
            holder = new RecordHolder();
            row = inflater.inflate(R.layout.row_address, parent, false);

            holder.receiverText = row.findViewById(R.id.receiverText);
            holder.addressText = row.findViewById(R.id.addressText);
            holder.moreButton = row.findViewById(R.id.moreButton);
            holder.btnClick = row.findViewById(R.id.btnClick);
            holder.backArrow = row.findViewById(R.id.backArrow);

            row.setTag(holder);

            // Only freshly inflated rows fade in over 300 ms; recycled rows appear at once.
            ObjectAnimator anim = ObjectAnimator.ofFloat(row, "alpha", 0, 1.0f);
            anim.setDuration(300);
            anim.start();

        } else {
            row = convertView;
            holder = (RecordHolder) row.getTag();
        }

        final AddressesObject selected = MainActivity.addressesResponse.addresses.get(position);

        holder.receiverText.setText(selected.receiverName);
        holder.addressText.setText(selected.address);

        // Visibility is set in both branches so a recycled row matches the current mode.
        if (isCheckout)
            holder.backArrow.setVisibility(View.VISIBLE);
        else
            holder.backArrow.setVisibility(View.GONE);

        // A new popup is built on every tap of the more button. Its item listener is attached
        // after show, but before any item can be clicked.
        holder.moreButton.setOnClickListener(view -> {
            PopupMenu popup = new PopupMenu(context, view);
            popup.getMenuInflater().inflate(R.menu.menu_main, popup.getMenu());
            popup.show();

            popup.setOnMenuItemClickListener(item -> {

                // The item's title is compared, ignoring case, with a fixed literal. A match
                // deletes this address by id, and any other menu item opens the edit sheet for it.
                if (item.getTitle().toString().equalsIgnoreCase("حذف")) {
                    if (isCheckout)
                        CheckOutUserAddressesFragment.getInstance().removeAddress(selected.id);
                    else
                        AddressActivity.getInstance().removeAddress(selected.id);
                } else {
                    TransferClass.openEditAddressBottomSheet(fm, selected, isCheckout, true);
                }

                return true;
            });
        });

        holder.btnClick.setOnClickListener(view -> {

            // Proceeds only in checkout mode and with a network connection; otherwise the tap is
            // ignored. The context must be a CheckOutActivity for the cast below, and the
            // back-stack entry lets Back return to the address list.
            if (isCheckout && Utility.isNetworkConnectionAvailable(context)) {

                CheckOutActivity.selectedAddress = selected;

                CheckOutAvailableTimeFragment fragment = new CheckOutAvailableTimeFragment();

                FragmentTransaction ft = ((CheckOutActivity) context).getSupportFragmentManager().beginTransaction();
                ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left);
                ft.replace(R.id.frameLayout, fragment);
                ft.addToBackStack(null);
                ft.commit();
            }
        });

        return row;
    }

    static class RecordHolder {
        CustomTextView receiverText;
        CustomTextView addressText;
        ImageButton moreButton;
        Button btnClick;
        ImageView backArrow;
    }
}
