// Stands in for the transport platform's location SDK: how auth, start, pause, restart and stop answer.
package com.hdgq.locationlib.listener;

import com.hdgq.locationlib.entity.ShippingNoteInfo;

import java.util.List;

public interface OnResultListener {

    void onSuccess(List<ShippingNoteInfo> list);

    void onFailure(String code, String message);
}
