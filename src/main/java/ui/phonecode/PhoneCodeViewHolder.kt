/*
 * Binds one country row: it shows the name and dialing code, marks the row selected when told to,
 * and on tap logs an analytics event carrying the country code before handing the country to the
 * listener.
 */
package ui.phonecode

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.sdk_components.common.models.clean.Country
import app.resources.ViewIds
import analytics.trackEvent
import events.AnalyticsEvent
import events.AnalyticsParam

class PhoneCodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(
        phoneCode: Country,
        isSelected: Boolean,
        listener: (Country) -> Unit
    ) {
        // A country named "Peru" with dialingCode "51" shows as "Peru (+51)".
        itemView.findViewById<TextView>(ViewIds.tvPhoneCode).text =
            "${phoneCode.name} (+${phoneCode.dialingCode})"

        itemView.isSelected = isSelected

        itemView.setOnClickListener {
            trackEvent(
                AnalyticsEvent(
                    AnalyticsParam(phoneCode.code),
                    "phoneInput",
                    "phoneCodeSelector"
                )
            )
            // The event is tracked first, so it is logged even if the listener throws.
            listener.invoke(phoneCode)
        }
    }
}
