package com.fenvavel.nativesdk;

/**
 * Loads one native library of the SDK by name (NativeSDKEngine passes System.loadLibrary).
 */
public interface SdkLibLoader {

    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
