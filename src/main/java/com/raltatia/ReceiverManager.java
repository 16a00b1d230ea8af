package com.raltatia;

import android.content.BroadcastReceiver;

import com.raltatia.sdk.data.receiver.ReceiverType;

public interface ReceiverManager {
    void register(ReceiverType receiverType, BroadcastReceiver receiver);

    void unregister(ReceiverType receiverType);

    BroadcastReceiver getReceiver(ReceiverType receiverType);
}
