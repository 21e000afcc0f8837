/*
 * Reports registration, activation, custom and payment events through AdEventReporter, routing by
 * AppState.brand: one brand goes to postOppoEvent with numeric codes, another to postVivoEvent
 * with the type fields, and any other brand sends nothing. Every send uses a new AdEventReporter
 * on the application context, and failures are ignored without retry.
 */
package com.mg.aidhzj.cloud;

import android.app.Activity;

import com.mg.aidhzj.AppState;
import com.mg.aidhzj.BaseApplication;
import com.mg.aidhzj.adnet.AdEventReporter;
import com.mg.aidhzj.utils.CommonSetting;

public class ActivationManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built object.
     */
    private static volatile ActivationManager instance;

    /**
     * Type strings sent through postVivoEvent; they are public and non-final, so reassigning one
     * changes what later reports send.
     */
    public String registerType = "REGISTER";
    public String activationType = "ACTIVATION";
    public String payType = "PAY";

    /**
     * Sends a dyad event and, only when the type is "6" and the send succeeds, saves retain as the
     * first-retain setting.
     */
    private void requestPayRetain(final String type, final String retain){
        new AdEventReporter(BaseApplication.getContext()).reportDyadEvent(type, new AdEventReporter.EventCallback() {
            @Override
            public void onSuccess(String s) {
                if (type.equals("6")){
                    CommonSetting.instance().setIsRetainFirst(retain);
                }
            }

            @Override
            public void onFailed(String s) {

            }
        });
    }

    /**
     * Passes a null report id, so the event carries only its type.
     */
    private void notifyServerOnly(String type){
        sendVivoEvent(type,null);
    }

    private void sendVivoEvent(String type, String reportId) {
        AdEventReporter eventReporter = new AdEventReporter(BaseApplication.getContext());

        eventReporter.postVivoEvent(type, reportId, new AdEventReporter.EventCallback() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(String s) {

            }
        });

    }

    /**
     * Forwards to requestType with a null report id; the second argument becomes retain.
     */
    private void sendRegisterType(final String type, final String retain){
        requestType(type,null,retain);
    }

    private void requestType(final String type, String reportId, final String retain){
        AdEventReporter eventReporter = new AdEventReporter(BaseApplication.getContext());

        eventReporter.postOppoEvent(type, reportId, new AdEventReporter.EventCallback() {
            @Override
            public void onSuccess(String s) {
                // Only code "3" stores retain; other codes ignore it even on success.
                if (type.equals("3")){
                    CommonSetting.instance().setIsRetainFirst(retain);
                }
            }

            @Override
            public void onFailed(String s) {
            }
        });
    }

    public void reportRegister(Activity context){
            if("oppo".equals(AppState.brand)){
                this.sendRegisterType("2","");
            }else if("vivo".equals(AppState.brand)){
                this.notifyServerOnly(this.registerType);
            }

    }

    public void reportActivation(){
        if ("oppo".equals(AppState.brand)){
            this.sendRegisterType("1","");
        } else if ("vivo".equals(AppState.brand)){
            this.notifyServerOnly(this.activationType);
        }

    }

    /**
     * Only the postOppoEvent brand reports this; reportId arrives in requestType as retain.
     */
    public void reportCustom(String reportId){
        if("oppo".equals(AppState.brand)){
            this.sendRegisterType("4", reportId);
        }
    }

    public void reportPayment(String reportId){
            if ("oppo".equals(AppState.brand)){
                this.requestType("7", reportId,"");
            } else if ("vivo".equals(AppState.brand)){
                this.sendVivoEvent(this.payType, reportId);
            }
    }

    /**
     * The inner check stops two threads that both passed the outer one from each creating an
     * instance.
     */
    public static ActivationManager getInstance(){
        if (instance == null){
            synchronized (ActivationManager.class){
                if (instance == null){
                    instance = new ActivationManager();
                }
            }
        }
        return instance;
    }


}
