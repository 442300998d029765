package com.google.android.gms.d;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.common.d_2;
import com.google.android.gms.common.e_2;

/**
 * Reports 0 when a_2.a returns normally, otherwise the code carried by the thrown e_2 or d_2.
 */
final class b_2 extends AsyncTask<Void, Void, Integer> {

    final Context a;
    final a_2.a_3 b;

    b_2(Context paramContext, a_2.a_3 paramCallback) {
        this.a = paramContext;
        this.b = paramCallback;
    }

    protected Integer doInBackground(Void[] params) {
        try {
            a_2.a(this.a);
        } catch (e_2 e) {
            return e.a();
        } catch (d_2 e) {
            return e.a;
        }
        return 0;
    }

    protected void onPostExecute(Integer result) {
        // Only a non-zero code gets an Intent built for the callback.
        if (result == 0) {
            this.b.a();
        } else {
            Intent i = a_2.b.a(this.a, result, "pi");
            this.b.a(result, i);
        }
    }
}
