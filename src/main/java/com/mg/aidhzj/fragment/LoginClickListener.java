/*
 * Handles the login tip shown by ResponseHandler for an unknown user id: position 1 opens login
 * from the fragment reached through the handler's callback.
 */
package com.mg.aidhzj.fragment;

import com.mg.aidhzj.listener.OnItemsClickListener;
import com.mg.aidhzj.utils.Utils;

class LoginClickListener implements OnItemsClickListener {
    final ResponseHandler responseHandler;

    LoginClickListener(ResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onItemsClick(int position) {
        if (position == 1) {
            Utils.goLogin(responseHandler.callback.fragment.requireActivity());
        }
    }
}
