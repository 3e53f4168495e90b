/*
 * Shows every Language enum value as a radio row in a RecyclerView and keeps one selected language
 * code. Each bind compares the row's code with selectedLanguageId to set the check mark. A tap
 * logs an analytics event, stores the tapped code as the new selection and redraws all rows so the
 * previously checked one clears. selectedLanguageId can also be set from outside, but that does
 * not refresh the rows by itself.
 */
package app.verification.start

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import analytics.trackEvent
import androidx.recyclerview.widget.RecyclerView
import events.AnalyticsEvent
import events.AnalyticsParam
import app.verification.model.Language
import resources.R

class LanguageAdapter(
    var selectedLanguageId: String,
    val selectedColor: Int
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    /**
     * Enum declaration order fixes row order, so adapter positions index straight into this array.
     */
    private val languages = Language.values()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater
            .from(viewGroup.context)
            .inflate(R.layout.metamap_item_language, viewGroup, false)

        return LanguageViewHolder(view)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val language = languages[position]
        val isSelected = language.languageCode == selectedLanguageId
        holder.bind(language, isSelected)
        holder.itemView.tag = language.languageCode
        holder.itemView.setOnClickListener {
            trackEvent(
                AnalyticsEvent(
                    AnalyticsParam(language.languageCode),
                    "languageSelect",
                    "languageSelector"
                )
            )
            selectedLanguageId = language.languageCode
            // A full refresh is needed because two rows change state at once: the old selection
            // unchecks and the new one checks.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = languages.size

    inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleText: TextView = itemView.findViewById(R.id.tvHeadingLanguage)
        private val radioButton: RadioButton = itemView.findViewById(R.id.rbItem)

        fun bind(language: Language, selected: Boolean) {
            titleText.text = itemView.context.getString(language.titleRes)
            radioButton.buttonTintList = ColorStateList.valueOf(selectedColor)
            radioButton.isChecked = selected
            itemView.isSelected = selected
        }
    }

}
