package com.google.firebase.iid;

/**
 * Part of the Firebase Instance ID stand-in: the token that getInstanceId gives.
 */
public interface InstanceIdResult {

    String getToken();
}
