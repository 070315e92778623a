package com.solraRa.dragonZWarriors.utils;

public class Utils {

    // Placeholder for the DER-encoded signing certificate
    public static final byte[] SIGNER = new byte[]{
            (byte) 0x00};

    public static final long SIZE = 1113;

}
