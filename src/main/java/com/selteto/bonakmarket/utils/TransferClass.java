/*
 * Turns screen requests into Android navigation. Each static method either builds an Intent and
 * starts an activity, or creates a bottom-sheet fragment, gives it a Bundle of arguments and shows
 * it on the given FragmentManager. Values travel only as extras or arguments under fixed string
 * keys, so each key written here must match the one the receiving screen reads. The two
 * MainActivity launchers also copy MainActivity's static fields into the Intent, so they pass
 * whatever those fields hold at the moment of the call.
 */
package com.selteto.bonakmarket.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.selteto.bonakmarket.activities.AboutActivity;
import com.selteto.bonakmarket.activities.AddressActivity;
import com.selteto.bonakmarket.activities.BannerActivity;
import com.selteto.bonakmarket.activities.CategoriesActivity;
import com.selteto.bonakmarket.activities.CheckOutActivity;
import com.selteto.bonakmarket.activities.ContactActivity;
import com.selteto.bonakmarket.activities.FavActivity;
import com.selteto.bonakmarket.activities.GoftinoActivity;
import com.selteto.bonakmarket.activities.JuridicalUserProfileActivity;
import com.selteto.bonakmarket.activities.LoginActivity;
import com.selteto.bonakmarket.activities.MainActivity;
import com.selteto.bonakmarket.activities.MyReviewsActivity;
import com.selteto.bonakmarket.activities.OrdersActivity;
import com.selteto.bonakmarket.activities.PolicyActivity;
import com.selteto.bonakmarket.activities.ProductActivity;
import com.selteto.bonakmarket.activities.SearchActivity;
import com.selteto.bonakmarket.activities.SendBackActivity;
import com.selteto.bonakmarket.activities.UserProfileActivity;
import com.selteto.bonakmarket.bottomsheets.AddressBottomSheet;
import com.selteto.bonakmarket.bottomsheets.BasketBottomSheet;
import com.selteto.bonakmarket.bottomsheets.CommentsBottomSheet;
import com.selteto.bonakmarket.bottomsheets.FilterBottomSheet;
import com.selteto.bonakmarket.bottomsheets.OrderDetailBottomSheet;
import com.selteto.bonakmarket.bottomsheets.ReviewsBottomSheet;
import com.selteto.bonakmarket.models.AddressesObject;
import com.selteto.bonakmarket.models.CategoriesObject;
import com.selteto.bonakmarket.models.FilteringObject;
import com.selteto.bonakmarket.models.ItemsObject;
import com.selteto.bonakmarket.models.PreviousItemsObject;
import com.selteto.bonakmarket.models.ReviewsResponse;

/**
 * A class with only static methods and no fields, so it holds no state of its own between calls.
 */
public class TransferClass {

    /**
     * Starts the activity from the caller's own context without the new-task flag, so the context
     * should be an Activity, because Android may refuse a start from another context without that
     * flag. The category goes in the "data" extra.
     */
    public static void openCategoryActivity(Context activityContext,CategoriesObject category)
    {
        Intent intent = new Intent(activityContext,CategoriesActivity.class);
        intent.putExtra("data",category);
        activityContext.startActivity(intent);
    }

    /**
     * Starts ProductActivity with the item in the "item" extra, launching it from the application
     * context rather than from the activity.
     */
    public  static void openProductActivity(ItemsObject item, ImageView imageView, Activity activity)
    {
        Intent intent = new Intent(activity, ProductActivity.class);
        intent.putExtra("item",item);
        // The application context is not an Activity, so Android requires the new-task flag for
        // this start; removing the flag makes startActivity fail.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.getApplicationContext().startActivity(intent);
    }

    /**
     * Like openCategoryActivity, this sets no new-task flag and so needs an Activity context. The
     * phone number is sent under the key "text", not "phoneNumber".
     */
    public static void openLoginActivity(final Context context, String phoneNumber)
    {
        Intent intent = new Intent(context,LoginActivity.class);
        intent.putExtra("text",phoneNumber);
        intent.setAction("");
        context.startActivity(intent);
    }

    /**
     * This and the next two launchers add the new-task flag, which lets any Context, including an
     * application context, start them.
     */
    public static void openAboutActivity(final Context context)
    {
        Intent intent = new Intent(context,AboutActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openContactActivity(final Context context)
    {
        Intent intent = new Intent(context, ContactActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openPolicyActivity(final Context context)
    {
        Intent intent = new Intent(context, PolicyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The int is sent under "registerStatus", the same key that openJuridicalUserProfileActivity
     * uses, so either profile screen reads it the same way.
     */
    public static void openUserProfileActivity(final Context context, int registerStatus)
    {
        Intent intent = new Intent(context,UserProfileActivity.class);
        intent.putExtra("registerStatus",registerStatus);
        intent.setAction("");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openCheckOutActivity(final Context context)
    {
        Intent intent = new Intent(context,CheckOutActivity.class);
        intent.setAction("");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * This and openUserFavActivity set no new-task flag, so, unlike most launchers here, they need
     * an Activity context.
     */
    public static void openAddressActivity(final Context context)
    {
        Intent intent = new Intent(context, AddressActivity.class);
        intent.setAction("");
        context.startActivity(intent);
    }

    public static void openUserFavActivity(final  Context context)
    {
        Intent intent = new Intent(context, FavActivity.class);
        intent.setAction("");
        context.startActivity(intent);
    }

    public static void openMyReviewsActivity(final Context context)
    {
        Intent intent = new Intent(context, MyReviewsActivity.class);
        intent.setAction("");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static void openOrdersActivity(final Context context)
    {
        Intent intent = new Intent(context, OrdersActivity.class);
        intent.setAction("");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static void openSearchActivity(final Context context)
    {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.setAction("");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static void openJuridicalUserProfileActivity(Context context,int registerStatus)
    {
        Intent intent = new Intent(context, JuridicalUserProfileActivity.class);
        intent.setAction("");
        intent.putExtra("registerStatus",registerStatus);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openSendBackActivity(Context context)
    {
        Intent intent = new Intent(context, SendBackActivity.class);
        intent.setAction("");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Each of the three strings goes under its own key. A null argument is stored as a null extra
     * rather than being left out.
     */
    public static void openBannerActivity(Context context,String catId, String brandIds,String title)
    {
        Intent intent = new Intent(context, BannerActivity.class);
        intent.setAction("");
        intent.putExtra("catId",catId);
        intent.putExtra("brandIds",brandIds);
        intent.putExtra("title",title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

   /**
    * Brings MainActivity forward with "openBasket" set to true. It differs from openMainActivity
    * only in that flag.
    */
   public static void openBasketAfterProductAdded(Context context)
   {
       Intent intent = new Intent(context, MainActivity.class);
       intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
       // With CLEAR_TOP, if MainActivity is already in the task, every activity above it is
       // finished, so a user who adds a product from ProductActivity lands back on the main
       // screen.
       intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
       intent.putExtra("openBasket",true);
       // These extras are copies of MainActivity's static fields taken at this moment. A field
       // that is still null when this runs is sent as null.
       intent.putExtra("categories",MainActivity.categories);
       intent.putExtra("basketResponse",MainActivity.basketResponse);
       intent.putExtra("homeObject",MainActivity.homeObject);
       intent.putExtra("userObject",MainActivity.userObject);
       intent.putExtra("juridicalObject",MainActivity.juridicalObject);
       context.startActivity(intent);
   }

   public static void openMainActivity(Context context)
   {
       Intent intent = new Intent(context, MainActivity.class);
       intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
       intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
       intent.putExtra("openBasket",false);
       intent.putExtra("categories",MainActivity.categories);
       intent.putExtra("basketResponse",MainActivity.basketResponse);
       intent.putExtra("homeObject",MainActivity.homeObject);
       intent.putExtra("userObject",MainActivity.userObject);
       intent.putExtra("juridicalObject",MainActivity.juridicalObject);
       context.startActivity(intent);
   }

    /**
     * Shows the sheet with no arguments. A fragment that has not yet been added has a null tag, so
     * getTag() here passes null as the tag.
     */
    public static void openBasketBottomSheet(FragmentManager fragmentManager)
    {
        BasketBottomSheet bottomSheet = new BasketBottomSheet();
        bottomSheet.show(fragmentManager, bottomSheet.getTag());
    }
    /**
     * This starts GoftinoActivity rather than showing a sheet. That is why it takes a Context and
     * adds the new-task flag.
     */
    public static void openGoftinoActivity(Context context)
    {
        Intent intent = new Intent(context, GoftinoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

   /**
    * Arguments are set before show() because a fragment's arguments can only be set before it is
    * added. Arguments set this way are also restored if the sheet is recreated.
    */
   public static void openFilterBottomSheet(FragmentManager fragmentManager, int pageId, String catId, FilteringObject filteringObject)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("pageId",pageId);
        // The catId parameter is stored under "categoryId", so FilterBottomSheet must read that
        // key and not "catId".
        bundle.putString("categoryId",catId);
        // putSerializable compiles only because FilteringObject is Serializable, and the same
        // holds for the other models passed into bundles below.
        bundle.putSerializable("filteringObject",filteringObject);
        FilterBottomSheet bottomSheet = new FilterBottomSheet();
        bottomSheet.setArguments(bundle);
        bottomSheet.show(fragmentManager,bottomSheet.getTag());
    }

    /**
     * Only the product id is passed, so the sheet has to load its comments itself. By contrast,
     * openReviewBottomSheet passes a full ReviewsResponse.
     */
    public static void openCommentBottomSheet(FragmentManager fragmentManager, int productId)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("productId",productId);
        CommentsBottomSheet commentsBottomSheet = new CommentsBottomSheet();
        commentsBottomSheet.setArguments(bundle);
        commentsBottomSheet.show(fragmentManager,commentsBottomSheet.getTag());
    }

    public static void openReviewBottomSheet(FragmentManager fragmentManager,ReviewsResponse reviewsResponse)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("reviewsResponse",reviewsResponse);
        ReviewsBottomSheet reviewsBottomSheet = new ReviewsBottomSheet();
        reviewsBottomSheet.setArguments(bundle);
        reviewsBottomSheet.show(fragmentManager,reviewsBottomSheet.getTag());
    }

    /**
     * The keys differ from the parameter names. isCheckOut is stored as "isCheckout" and
     * isEditAddress as "isEditing", so a rename on either side breaks the link without any error.
     */
    public static void openEditAddressBottomSheet(FragmentManager fragmentManager, AddressesObject address,boolean isCheckOut,boolean isEditAddress)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("addressObject",address);
        bundle.putBoolean("isCheckout",isCheckOut);
        bundle.putBoolean("isEditing",isEditAddress);
        AddressBottomSheet addressBottomSheet = new AddressBottomSheet();
        addressBottomSheet.setArguments(bundle);
        addressBottomSheet.show(fragmentManager,addressBottomSheet.getTag());
    }

    /**
     * The order is stored under "item", the same key that openProductActivity uses for an
     * ItemsObject, but here it holds a PreviousItemsObject.
     */
    public static void openOrderDetailBottomSheet(FragmentManager fragmentManager, PreviousItemsObject order){
        Bundle bundle=new Bundle();
        bundle.putSerializable("item", order);
        OrderDetailBottomSheet detailBottomSheet=new OrderDetailBottomSheet();
        detailBottomSheet.setArguments(bundle);
        detailBottomSheet.show(fragmentManager, detailBottomSheet.getTag());
    }
}
