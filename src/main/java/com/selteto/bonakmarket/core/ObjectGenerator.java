/*
 * Builds the JSON request bodies sent to the backend. Each static method fills a fresh request
 * model from its arguments, serializes it with a new Gson instance and returns the string, and no
 * state is shared between calls. Fields a method does not set keep their Java defaults. Gson's
 * default configuration leaves null fields out of the JSON, so optional values such as filters or
 * a basket id are absent rather than sent as null.
 */
package com.selteto.bonakmarket.core;

import com.selteto.bonakmarket.models.AddAddressRequest;
import com.selteto.bonakmarket.models.AddBasketRequest;
import com.selteto.bonakmarket.models.BrandObject;
import com.selteto.bonakmarket.models.CheckOutProductObject;
import com.selteto.bonakmarket.models.CheckoutRequest;
import com.selteto.bonakmarket.models.FilteringObject;
import com.selteto.bonakmarket.models.GetBrandItemRequest;
import com.selteto.bonakmarket.models.GetCategoryItemRequest;
import com.selteto.bonakmarket.models.LoginRequest;
import com.selteto.bonakmarket.models.SearchItemRequest;
import com.selteto.bonakmarket.models.SendCommentRequest;
import com.selteto.bonakmarket.models.SetJuridicalPersonRequest;
import com.selteto.bonakmarket.models.SetUserProfileRequest;
import com.selteto.bonakmarket.models.TokenRequest;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ObjectGenerator {
    public static String loginObject(String phoneNumber) {
        LoginRequest item = new LoginRequest();
        item.phoneNumber = phoneNumber;

        return new Gson().toJson(item);
    }

    /**
     * All five arguments are copied as given, and a null one, such as a missing basketId, is
     * dropped from the JSON.
     */
    public static String tokenObject(String phoneNumber, String requestId,
                                     String token, String basketId,String fbToken) {
        TokenRequest item = new TokenRequest();
        item.phoneNumber = phoneNumber;
        item.requestId = requestId;
        item.token = token;
        item.basketId = basketId;
        item.fbToken = fbToken;

        return new Gson().toJson(item);
    }

    public static String categoryItemObject(String categoryId, int order,
                                            int page, int perPage, FilteringObject filteringObject) {
        GetCategoryItemRequest gcir = new GetCategoryItemRequest();
        gcir.categoryId = categoryId;
        gcir.order = order;
        gcir.page = page;
        gcir.perPage = perPage;

        // A null filteringObject leaves withDiscount, inStock and brandIds unset, so the request
        // carries only category, order and paging.
        if (filteringObject != null) {
            // Each flag is set to 1 only when true; when false the field is left untouched.
            if (filteringObject.discountedItems) {
                gcir.withDiscount = 1;
            }

            if (filteringObject.availableItems) {
                gcir.inStock = 1;
            }

            ArrayList<Integer> brandIds = new ArrayList<>();
            for (BrandObject brandObject : filteringObject.brands) {
                // Each id goes through its string form, so an id whose text is not a plain integer
                // throws NumberFormatException. For example, brands with ids 4 and 9 give [4, 9].
                brandIds.add(Integer.parseInt(brandObject.id + ""));
            }

            // An empty selection leaves brandIds unset instead of sending an empty array.
            if (brandIds.size() != 0) {
                gcir.brandIds = brandIds;
            }
        }

        return new Gson().toJson(gcir);
    }

    public static String brandItemObject(Integer brandId, int order,
                                         int page, int perPage, FilteringObject filteringObject) {
        GetBrandItemRequest gbir = new GetBrandItemRequest();
        // The list always holds exactly the one brandId, and filteringObject.brands is not
        // consulted here. A null brandId is serialized as [null].
        gbir.brandIds = new ArrayList<>();
        gbir.brandIds.add(brandId);
        gbir.order = order;
        gbir.page = page;
        gbir.perPage = perPage;

        if (filteringObject != null) {
            if (filteringObject.discountedItems) {
                gbir.withDiscount = 1;
            }

            if (filteringObject.availableItems) {
                gbir.inStock = 1;
            }
        }

        return new Gson().toJson(gbir);
    }

    public static String searchItemObject(String keyword, int order,
                                          int page, int perPage, FilteringObject filteringObject) {
        SearchItemRequest sir = new SearchItemRequest();
        sir.keyword = keyword;
        sir.order = order;
        sir.page = page;
        sir.perPage = perPage;

        if (filteringObject != null) {
            if (filteringObject.discountedItems) {
                sir.withDiscount = 1;
            }

            if (filteringObject.availableItems) {
                sir.inStock = 1;
            }

            ArrayList<Integer> brandIds = new ArrayList<>();
            // Brand filtering follows the same rules as categoryItemObject: ids are parsed from
            // their text, and the list is sent only when non-empty.
            for (BrandObject brandObject : filteringObject.brands) {
                brandIds.add(Integer.parseInt(brandObject.id + ""));
            }

            if (brandIds.size() != 0) {
                sir.brandIds = brandIds;
            }
        }

        return new Gson().toJson(sir);
    }

    public static String addBasketObject(String basketId, int quantity, int productId) {
        AddBasketRequest abr = new AddBasketRequest();
        abr.basketId = basketId;
        abr.quantity = quantity;
        abr.productId = productId;

        return new Gson().toJson(abr);
    }

    /**
     * Reuses AddBasketRequest but sets only basketId, so quantity and productId stay at their
     * defaults.
     */
    public static String removeBasketObject(String basketId) {
        AddBasketRequest abr = new AddBasketRequest();
        abr.basketId = basketId;

        return new Gson().toJson(abr);
    }

    /**
     * Same as addBasketObject with basketId left unset, so it is omitted from the JSON.
     */
    public static String addBasketWithoutBasketIdObject(int quantity, int productId) {
        AddBasketRequest abr = new AddBasketRequest();
        abr.quantity = quantity;
        abr.productId = productId;

        return new Gson().toJson(abr);
    }

    public static String addAddressObject(String address, String cityId, String contactNumber,
                                          Double latitude, Double longitude, String provinceId, String receiverName) {
        AddAddressRequest aar = new AddAddressRequest();
        aar.address = address;
        aar.cityId = cityId;
        aar.contactNumber = contactNumber;
        // Latitude and longitude are boxed Doubles, so a null coordinate is omitted instead of
        // being sent as 0.
        aar.latitude = latitude;
        aar.longitude = longitude;
        aar.provinceId = provinceId;
        aar.receiverName = receiverName;

        return new Gson().toJson(aar);
    }

    public static String sendCommentObject(String comment, int productId, int rate, int score) {
        SendCommentRequest scr = new SendCommentRequest();
        scr.comment = comment;
        scr.productId = productId;
        scr.rate = rate;
        scr.score = score;

        return new Gson().toJson(scr);
    }

    public static String setUserProfileObject(String email, String identityNumber, String name,
                                              String surname) {
        SetUserProfileRequest sur = new SetUserProfileRequest();
        sur.email = email;
        sur.identityNumber = identityNumber;
        sur.name = name;
        sur.surname = surname;

        return new Gson().toJson(sur);
    }

    public static String setJuridicalPersonObject(String cityId, String economicalId, String name,
                                          String nationalId, String phoneNumber, String provinceId, String registrationId) {
        SetJuridicalPersonRequest jpr = new SetJuridicalPersonRequest();
        jpr.cityId = cityId;
        jpr.economicalId = economicalId;
        jpr.name = name;
        jpr.nationalId = nationalId;
        jpr.phoneNumber = phoneNumber;
        jpr.provinceId = provinceId;
        jpr.registrationId = registrationId;

        return new Gson().toJson(jpr);
    }

    /**
     * legalInvoice and selectedTimeId are Number, so Gson writes whatever numeric value is passed.
     * products is written as a JSON array of CheckOutProductObject entries, and a null list drops
     * the field.
     */
    public static String setCheckOutObject(String addressId, Number legalInvoice, String paymentMethod,
                                           ArrayList<CheckOutProductObject> products,
                                           String selectedDate, Number selectedTimeId) {
        CheckoutRequest cr = new CheckoutRequest();

        cr.addressId = addressId;
        cr.legalInvoice = legalInvoice;
        cr.paymentMethod = paymentMethod;
        cr.products = products;
        cr.selectedDate = selectedDate;
        cr.selectedTimeId = selectedTimeId;

        return new Gson().toJson(cr);
    }
}
