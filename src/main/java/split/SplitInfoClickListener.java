/*
 * Click handler for two buttons of SplitInfoFragment. With kind 0 it navigates up through the
 * router of the fragment's view model; with any other kind it opens WebPageScreen at a fixed web
 * address.
 */
package split;

import android.view.View;

import com.yandex.pay.base.presentation.features.payment.split.splitinfo.presentation.SplitInfoFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import routing.RouterExtensions;

import web.WebPageScreen;

public final class SplitInfoClickListener implements View.OnClickListener {

    public final SplitInfoFragment fragment;
    public final int kind;

    public SplitInfoClickListener(SplitInfoFragment splitInfoFragment, int kind) {
        this.kind = kind;
        this.fragment = splitInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        SplitInfoFragment splitInfoFragment = this.fragment;
        switch (kind) {
            case 0:
                KProperty[] properties = SplitInfoFragment.delegatedProperties;
                // Throws if the listener was built with a null fragment. The view model is then
                // fetched from the fragment's delegate on every click.
                Intrinsics.checkNotNullParameter(splitInfoFragment, "this$0");
                ((SplitInfoViewModel) splitInfoFragment.viewModelDelegate.getValue()).router.navigateUp();
                return;
            default:
                KProperty[] propertyRefs = SplitInfoFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(splitInfoFragment, "this$0");
                SplitInfoViewModel splitInfoViewModel = (SplitInfoViewModel) splitInfoFragment.viewModelDelegate.getValue();
                // Passes the screen class, the address, null and 12 on to
                // RouterExtensions.navigateTo unchanged.
                RouterExtensions.navigateTo(splitInfoViewModel.router, WebPageScreen.class, "https://pay-later.example", null, 12);
                return;
        }
    }
}
