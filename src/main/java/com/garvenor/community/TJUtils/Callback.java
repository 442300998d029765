/*
 * Completion listener: one no-argument method per outcome, with no result passed.
 */
package com.garvenor.community.TJUtils;

public interface Callback {
    void onSuccess();

    void onFailure();
}
