/*
 * Supplies one process-wide Otto Bus, created lazily, and declares the event classes posted on it
 * for screen navigation, loading state and account loading. Otto routes each posted object to
 * subscribers by its class, so each class here acts as its own channel. Classes without fields are
 * pure signals, and the others carry the data the receiving screen needs.
 */
package ru.beldador.otk.utils

import android.view.View
import com.squareup.otto.Bus
import ru.beldador.otk.data.storage.models.ClaimModel

object BusProvider {
    @Volatile
    private var busInstance: Bus? = null

    val instance: Bus
        get() {
            if (busInstance == null) {
                synchronized(Bus::class.java) {
                    if (busInstance == null) {
                        busInstance = Bus()
                    }
                }
            }
            // The private field is set only above and only to a new Bus, so it is non-null here.
            return busInstance!!
        }

    class EventOpenMenu

    class EventOpenMenu2



    class EventLoadEnd
    class EventLoadStart

    class EventOpenPayments


    class EventOpenPUEnter
    class EventOpenPUHistory(val year: Int, val month: Int)

    class EventSetActionBar(val view: View)

    class EventOpenClaimsChild(val claim: ClaimModel)
    class eventOpenClaimsCreate



    class EventOpenNewsChildFragment(val title: String, val photo: String, val date: String, val description: String)

    /**
     * zaiavPaidId defaults to an empty string, so callers may omit it.
     */
    class EventOpenPayDetailsFragment(val paySum: String, val procent: String,  val zaiavPaidId: String = "")
    class EventOpenPaymentHistory
    class EventOpenClaimCommentFragment(val id: String)
    class EventSetCircleAvatar
    class EventOpenFullImage(val url: String)
    class EventOpenFile(val url: String)
    class EventOpenCamera

    class EventOpenPaymentFragment(val month: String, val address: String, val account: String)

    class  EventOpenMarketChild(val claim: ClaimModel)
    class  eventOpenMarketCreate(val id: String)
    class  eventOpenMarketCreateSuper
    class   eventOpenMarketSpis
    class  EventOpenMarketCommentFragment(val id: String)
    class EventOpenPaymentSocial

    /** FullDataManager has fetched the accounts and stored the current one. */
    class EventAccountsLoaded
}
