// Stand-in for Huawei HMF's OnSuccessListener (Huawei ML Kit is not served here).
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
