/*
 * Runs an account validation round trip: it sends a public key from DiffieHellmanHelper through
 * ProfileViewModel and observes the result on the context's lifecycle. On a response it decrypts
 * two fields with the server's key string, installs them in AESUtil and then reports SUCCESS. A
 * null response or a NoSuchAlgorithmException reports ERROR and shows a toast.
 */
package com.player.android.x.app.shared.managers;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.player.android.x.app.database.models.Profiles.AccountValidateRequest;
import com.player.android.x.app.database.models.Profiles.AccountValidateResponse;
import com.player.android.x.app.enums.Status;
import com.player.android.x.app.interfaces.DataCallback;
import com.player.android.x.app.util.encrypt.AESUtil;
import com.player.android.x.app.util.encrypt.DiffieHellmanHelper;
import com.player.android.x.app.viewModels.ProfileViewModel;

import java.security.NoSuchAlgorithmException;

public class AccountManager {


    public final Context context;

    public ProfileViewModel profileViewModel = null;

    /**
     * A null view model leaves the field null, and validateAccount dereferences it without a
     * check, so callers must supply one.
     */
    public AccountManager(Context context, ProfileViewModel profileViewModel) {
        this.context = context;
        if(profileViewModel != null)
            this.profileViewModel = profileViewModel;
    }


    public void validateAccount(final DataCallback<AccountValidateResponse> callback) {
        try {
            String publicKey = DiffieHellmanHelper.getPublicKey();
            AccountValidateRequest remoteReqModel = new AccountValidateRequest(publicKey);

            // The context is cast to LifecycleOwner, so it must be a lifecycle owner such as an
            // activity. The observer runs on every emission, so each one repeats the key setup and
            // the callback.
            profileViewModel.validateAccount(remoteReqModel).observe((LifecycleOwner) context, response -> {
                if (response != null) {
                    String encrypted_password = response.getField_1();
                    String serverPublicKeyString = response.getField_2();
                    String initVector = response.getField_3();

                    // The first and third fields are both decrypted against the same server key
                    // string from the second field. AESUtil is set before the callback, so the
                    // caller sees the new key and vector.
                    String decrypted_Key = DiffieHellmanHelper.getDecryptedKeyFromServer(serverPublicKeyString, encrypted_password);
                    String decrypted_InitVector = DiffieHellmanHelper.getDecryptedKeyFromServer(serverPublicKeyString, initVector);
                    AESUtil.setSeckey(decrypted_Key);
                    AESUtil.setInitVector(decrypted_InitVector);

                    callback.onComplete(Status.SUCCESS, response, null);
                } else {
                    callback.onComplete(Status.ERROR, null, new Exception("Validation failed"));
                    Toast.makeText(context, "Ha ocurrido un problema, intente mas tarde.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (NoSuchAlgorithmException e) {
            // Only a NoSuchAlgorithmException from getPublicKey lands here, and the caller still
            // gets an ERROR callback.
            e.printStackTrace();
            callback.onComplete(Status.ERROR, null, e);
            Toast.makeText(context, "Ha ocurrido un problema, intente mas tarde.", Toast.LENGTH_SHORT).show();
        }
    }

}
