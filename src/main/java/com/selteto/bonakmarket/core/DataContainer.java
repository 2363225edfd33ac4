/*
 * Every static method here issues one backend call through RequestsClass.sendRequest and returns
 * its GeneralResponse unchanged. Each call passes the HTTP method, a relative path, the caller's
 * Context, an optional JSON body and a flag. No fields or state are kept, so calls are independent
 * and any ordering is up to the callers. All GET, PUT and DELETE calls send a null body. POST
 * calls send the caller's body, except getItemsByCategory and removeItemFromBasketLogin, which
 * send null.
 */
package com.selteto.bonakmarket.core;

import android.content.Context;

import com.selteto.bonakmarket.models.GeneralResponse;

/**
 * Thin wrappers mapping each backend endpoint to RequestsClass.sendRequest. Paths are relative,
 * and path or query values are concatenated without encoding, so callers must pass values that are
 * already URL-safe. The final boolean differs per endpoint: true for login, catalog and some
 * basket calls, false for account and order calls. Keep it as shown when adding or copying a call.
 */
public class DataContainer {
    /**
     * login and verifyToken post the caller's JSON to the same base path, verifyToken to its
     * verify sub-path, and both send true as the flag.
     */
    public static GeneralResponse login(Context context, String body) {
        return RequestsClass
                .sendRequest("POST",
                        "account/mobile/v2/login",
                        context,
                        body,
                        true);
    }

    public static GeneralResponse verifyToken(Context context, String body) {
        return RequestsClass
                .sendRequest("POST",
                        "account/mobile/v2/login/verify",
                        context,
                        body,
                        true);
    }

    /**
     * The final flag comes from the caller's noAuth, as in addItemToBasket. basketId is joined
     * straight after order/basket with no separator inserted, so an empty basketId gives
     * order/basket?supportedMethods=BAROOK_CPG,BAROOK_POS.
     */
    public static GeneralResponse getBasket(Context context, boolean noAuth, String basketId) {
        return RequestsClass
                .sendRequest("GET",
                        "order/basket" + basketId + "?supportedMethods=BAROOK_CPG,BAROOK_POS",
                        context,
                        null,
                        noAuth);
    }

    /**
     * Reads a single order from the my-orders resource that getPreviousOrders pages through and
     * cancelOrder cancels; orderId "12" gives order/my-orders/12.
     */
    public static GeneralResponse getCheckoutDetail(Context context, String orderId) {
        return RequestsClass
                .sendRequest("GET",
                        "order/my-orders/" + orderId,
                        context,
                        null,
                        false);
    }

    /**
     * getShipmentCost, getAvailableTime and eligibility take only a Context and send the flag
     * false.
     */
    public static GeneralResponse getShipmentCost(Context context) {
        return RequestsClass
                .sendRequest("GET",
                        "order/shipment-cost",
                        context,
                        null,
                        false);
    }

    /**
     * getCities, getBrands and getCategories read presentation data with the flag true.
     */
    public static GeneralResponse getCities(Context context) {
        return RequestsClass
                .sendRequest("GET",
                        "presentation/cities",
                        context,
                        null,
                        true);
    }

    /**
     * Java concatenation turns a null categoryId into the text null, giving
     * presentation/brands?categoryId=null.
     */
    public static GeneralResponse getBrands(Context context, String categoryId) {
        return RequestsClass
                .sendRequest("GET",
                        "presentation/brands?categoryId=" + categoryId,
                        context,
                        null,
                        true);
    }

    /**
     * Fetches the address list that addAddress, editAddress and deleteAddress change.
     */
    public static GeneralResponse getUserAddresses(Context context) {
        return RequestsClass
                .sendRequest("GET",
                        "account/address",
                        context,
                        null,
                        false);
    }

    /**
     * Reads the favourites that putFavourite adds and that deleteFavItem or deleteFavourite
     * remove.
     */
    public static GeneralResponse getFavItems(Context context) {
        return RequestsClass
                .sendRequest("GET",
                        "product/favourites",
                        context,
                        null,
                        false);
    }

    public static GeneralResponse getMyReviews(Context context) {
        return RequestsClass
                .sendRequest("GET",
                        "product/my-reviews",
                        context,
                        null,
                        false);
    }

    public static GeneralResponse getAvailableTime(Context context) {
        return RequestsClass
                .sendRequest("GET",
                        "order/available-times",
                        context,
                        null,
                        false);
    }

    public static GeneralResponse getCategories(Context context) {
        return RequestsClass
                .sendRequest("GET",
                        "presentation/categories",
                        context,
                        null,
                        true);
    }

    /**
     * Unlike the other presentation paths in this class, the home screen is requested with the
     * flag false.
     */
    public static GeneralResponse getHome(Context context) {
        return RequestsClass
                .sendRequest("GET",
                        "presentation/home",
                        context,
                        null,
                        false);
    }

    /**
     * productId is a String here, while getProductDetail and getProductReviews take an int;
     * productId "15" gives presentation/product/15/related.
     */
    public static GeneralResponse getRelated(Context context, String productId) {
        return RequestsClass
                .sendRequest("GET",
                        "presentation/product/" + productId + "/related",
                        context,
                        null,
                        true);
    }

    /**
     * The path carries no query, so everything beyond the path travels in the posted body.
     */
    public static GeneralResponse getItemsInCategory(Context context, String body) {
        return RequestsClass
                .sendRequest("POST",
                        "presentation/products/search",
                        context,
                        body,
                        true);
    }

    /**
     * A POST with its parameters in the query and no body; catId "3", page 1 and order 2 give
     * products?catId=3&page=1&order=2.
     */
    public static GeneralResponse getItemsByCategory(Context context, String catId, int page, int order) {
        return RequestsClass
                .sendRequest("POST",
                        "products?catId=" + catId + "&page=" + page + "&order=" + order,
                        context,
                        null,
                        true);
    }

    /**
     * Page size is fixed at six; page 2 with orderStatus 1 gives
     * order/my-orders?page=2&perPage=6&orderStatus=1&supportedMethods=BAROOK_CPG,BAROOK_POS.
     */
    public static GeneralResponse getPreviousOrders(Context context, int page, int orderStatus) {
        return RequestsClass
                .sendRequest("GET",
                        "order/my-orders?page=" + page + "&perPage=6&orderStatus=" + orderStatus + "&supportedMethods=BAROOK_CPG,BAROOK_POS",
                        context,
                        null,
                        false);
    }

    /**
     * Cancelling is a DELETE on the order's cancel sub-path, so orderId "12" gives
     * order/my-orders/12/cancel.
     */
    public static GeneralResponse cancelOrder(Context context, String orderId) {
        return RequestsClass
                .sendRequest("DELETE",
                        "order/my-orders/" + orderId + "/cancel",
                        context,
                        null,
                        false);
    }


    /**
     * noAuth is passed through as the final flag, so this one call serves both states.
     */
    public static GeneralResponse addItemToBasket(Context context, String body, boolean noAuth) {
        return RequestsClass
                .sendRequest("POST",
                        "order/basket/add",
                        context,
                        body,
                        noAuth);
    }

    /**
     * addAddress and editAddress both POST the body. editAddress adds the id as an extra path
     * segment, and deleteAddress sends DELETE to that same path.
     */
    public static GeneralResponse addAddress(Context context, String body) {
        return RequestsClass
                .sendRequest("POST",
                        "account/address",
                        context,
                        body,
                        false);
    }

    /**
     * Posts a review body to product/review. getMyReviews reads the user's own reviews from
     * product/my-reviews, and getProductReviews reads one product's reviews.
     */
    public static GeneralResponse sendComment(Context context, String body) {
        return RequestsClass
                .sendRequest("POST",
                        "product/review",
                        context,
                        body,
                        false);
    }

    public static GeneralResponse editAddress(Context context, String body, String id) {
        return RequestsClass
                .sendRequest("POST",
                        "account/address/" + id,
                        context,
                        body,
                        false);
    }

    public static GeneralResponse deleteAddress(Context context, String id) {
        return RequestsClass
                .sendRequest("DELETE",
                        "account/address/" + id,
                        context,
                        null,
                        false);
    }

    /**
     * deleteFavItem and deleteFavourite build the same request: a DELETE on product/favourite/
     * plus the id, with the flag false.
     */
    public static GeneralResponse deleteFavItem(Context context, String id) {
        return RequestsClass
                .sendRequest("DELETE",
                        "product/favourite/" + id,
                        context,
                        null,
                        false);
    }

    /**
     * Reading and updating the profile share account/me, with GET here and POST in setUserProfile;
     * the juridical-person pair follows the same pattern.
     */
    public static GeneralResponse getUserProfile(Context context) {
        return RequestsClass
                .sendRequest("GET",
                        "account/me",
                        context,
                        null,
                        false);
    }


    public static GeneralResponse getJuridicalProfile(Context context) {
        return RequestsClass
                .sendRequest("GET",
                        "account/juridical-person/info",
                        context,
                        null,
                        false);
    }

    /**
     * id becomes the last path segment of product/customizations.
     */
    public static GeneralResponse getItemCustomizations(Context context, String id) {
        return RequestsClass
                .sendRequest("GET",
                        "product/customizations/" + id,
                        context,
                        null,
                        false);
    }

    /**
     * Adding a favourite is a PUT with no body, so the id in the path is the only input.
     */
    public static GeneralResponse putFavourite(Context context, String id) {
        return RequestsClass
                .sendRequest("PUT",
                        "product/favourite/" + id,
                        context,
                        null,
                        false);
    }

    public static GeneralResponse deleteFavourite(Context context, String id) {
        return RequestsClass
                .sendRequest("DELETE",
                        "product/favourite/" + id,
                        context,
                        null,
                        false);
    }

    public static GeneralResponse setUserProfile(Context context, String body) {
        return RequestsClass
                .sendRequest("POST",
                        "account/me",
                        context,
                        body,
                        false);
    }

    /**
     * Posts the juridical-person JSON to the same path that getJuridicalProfile reads.
     */
    public static GeneralResponse setJuridicalProfile(Context context, String body) {
        return RequestsClass
                .sendRequest("POST",
                        "account/juridical-person/info",
                        context,
                        body,
                        false);
    }

    /**
     * The itemId parameter becomes the last path segment, and no request body is sent.
     */
    public static GeneralResponse removeItemFromBasketLogin(Context context, String itemId) {
        return RequestsClass
                .sendRequest("POST",
                        "order/basket/remove/" + itemId,
                        context,
                        null,
                        false);
    }

    /**
     * Posts the caller's checkout JSON as built by the caller, with the flag false.
     */
    public static GeneralResponse checkOutOrder(Context context, String body) {
        return RequestsClass
                .sendRequest("POST",
                        "order/checkout",
                        context,
                        body,
                        false);
    }

    public static GeneralResponse eligibility(Context context) {
        return RequestsClass
                .sendRequest("GET",
                        "account/purchase/eligibility",
                        context,
                        null,
                        false);
    }

    /**
     * Here itemId becomes the last path segment while body is sent as the request body. The
     * final flag is true, unlike removeItemFromBasketLogin.
     */
    public static GeneralResponse removeItemFromBasket(Context context, String itemId, String body) {
        return RequestsClass
                .sendRequest("POST",
                        "order/basket/remove/" + itemId,
                        context,
                        body,
                        true);
    }

    /**
     * productId is an int written in decimal, so 15 gives presentation/product/15/details;
     * getProductReviews builds the same path ending in reviews.
     */
    public static GeneralResponse getProductDetail(Context context, int productId) {
        return RequestsClass
                .sendRequest("GET",
                        "presentation/product/" + productId + "/details",
                        context,
                        null,
                        true);
    }

    /**
     * Product reviews are read with the flag true, while getMyReviews uses false.
     */
    public static GeneralResponse getProductReviews(Context context, int productId) {
        return RequestsClass
                .sendRequest("GET",
                        "presentation/product/" + productId + "/reviews",
                        context,
                        null,
                        true);
    }
}
