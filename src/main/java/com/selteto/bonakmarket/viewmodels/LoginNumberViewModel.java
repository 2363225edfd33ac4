package com.selteto.bonakmarket.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selteto.bonakmarket.core.DataContainer;
import com.selteto.bonakmarket.core.ObjectGenerator;
import com.selteto.bonakmarket.models.GeneralResponse;

import java.util.Objects;

/**
 * Sends the login request on a plain background thread and reports the result through one
 * LiveData.
 */
public class LoginNumberViewModel extends AndroidViewModel {
    private final MutableLiveData<GeneralResponse> liveObjects = new MutableLiveData<>();
    private String phoneNumber;


    public LoginNumberViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Every call starts a new request and returns the same LiveData, so observers receive each
     * result as it arrives.
     */
    public LiveData<GeneralResponse> getObjects(String text) {
        phoneNumber = text;
        loadObject();
        return liveObjects;
    }


    public void loadObject() {
        final String number = phoneNumber;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The number is read when loadObject is called, so a later call cannot change it. A
                // null number throws here, on the worker thread, and then nothing is posted.
                String data = ObjectGenerator.loginObject(Objects.requireNonNull(number));

                GeneralResponse response = DataContainer.login(getApplication().getApplicationContext(), data);
                // postValue is used because this runs off the main thread. If values are posted
                // close together, observers may see only the last one.
                liveObjects.postValue(response);
            }
        }).start();

    }


}
