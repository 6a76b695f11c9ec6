/*
 * Flow collector that does one of two jobs for a JalviLiaViewModel, chosen by mode. Mode 0 takes
 * TokenResult values and, on success, pushes a TokenEvent into the owner's mutableState. Any other
 * mode takes TokenRequest values and passes each one, with the owner, to a new HandleTokenRequest
 * block.
 */
package jalvilia;

import com.bumptech.glide.e_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import onebutton.TokenEvent;
import paymentdetails.TokenPayment;
import tokenresults.TokenFailure;
import tokenresults.TokenRequest;
import tokenresults.TokenResult;
import tokenresults.TokenSuccess;

public final class TokenFlowCollector implements FlowCollector {
    public final int mode;
    public final JalviLiaViewModel owner;

    public TokenFlowCollector(JalviLiaViewModel owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit ret = Unit.INSTANCE;
        JalviLiaViewModel owner = this.owner;
        switch (this.mode) {
            case 0:
                // A value of the wrong type for the mode throws ClassCastException here.
                TokenResult request = (TokenResult) obj;
                // Only TokenSuccess is handled; a failure or any other result returns Unit without
                // touching the state.
                if (!(request instanceof TokenFailure) && request instanceof TokenSuccess) {
                    TokenPayment jalviLia = (TokenPayment) ((TokenSuccess) request).response.body;
                    String price = jalviLia.order.price.value;
                    owner.mutableState.emit(new TokenEvent(price, jalviLia.details, 3), continuation);
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                return ret;
            default:
                TokenRequest request2 = (TokenRequest) obj;
                e_2.t(owner, new HandleTokenRequest(request2, owner, null));
                return ret;
        }
    }
}
