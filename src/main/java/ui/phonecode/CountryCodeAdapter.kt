/*
 * Lists countries for a SearchView-driven picker and reports the tapped one. Query changes feed
 * searchQuery, whose source callback posts a filtered list to filteredCountries; each delivered
 * list triggers a full rebind while lifecycleOwner is active.
 */
package ui.phonecode

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SearchView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.sdk_components.common.models.clean.Country
import app.resources.LayoutIds
import java.util.Locale

class CountryCodeAdapter(
    private val lifecycleOwner: LifecycleOwner,
    allCountries: List<Country>,
    var selectedLanguageId: String,
) : RecyclerView.Adapter<PhoneCodeViewHolder>(), SearchView.OnQueryTextListener {

    val countries: List<Country>
    val selectedCountry = MutableLiveData<Country>()
    val searchQuery = MutableLiveData<String>()
    /**
     * Built before init sets countries; the source fires only once searchQuery holds a value, so
     * countries is ready by then.
     */
    private val filteredCountries = MediatorLiveData<List<Country>>().apply {
        addSource(searchQuery) { searchQuery ->
            filterCountries(searchQuery)
        }
        observe(lifecycleOwner) {
            notifyDataSetChanged()
        }
    }

    /**
     * postValue applies on the main thread later, so getItemCount returns 0 until then.
     */
    init {
        this.countries = allCountries
        filteredCountries.postValue(allCountries)
    }

    private fun filterCountries(searchQuery: String?) {
        filteredCountries.postValue(
            countries.filter {
                // Blank or null queries keep every country; otherwise a case-insensitive substring
                // match on code or name, e.g. "ar" keeps a country named "Argentina".
                searchQuery.isNullOrBlank() || it.code.lowercase(Locale.getDefault()).contains(
                    searchQuery.lowercase(Locale.getDefault())
                ) || it.name.lowercase(Locale.getDefault()).contains(
                    searchQuery.lowercase(Locale.getDefault())
                )
            }
        )
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): PhoneCodeViewHolder {
        return PhoneCodeViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(LayoutIds.metamap_item_phone_code, viewGroup, false)
        )
    }

    override fun onBindViewHolder(holder: PhoneCodeViewHolder, position: Int) {
        // Throws if the list is unset or shorter than position.
        val item = filteredCountries.value?.get(position)!!
        // A row is highlighted when its country code equals selectedLanguageId; a tap stores that
        // code and posts the country to selectedCountry.
        holder.bind(item, item.code == selectedLanguageId) {
            selectedLanguageId = item.code
            selectedCountry.postValue(it)
        }
    }

    override fun getItemCount() = filteredCountries.value?.size ?: 0

    override fun onQueryTextSubmit(query: String?) = true

    override fun onQueryTextChange(newText: String?): Boolean {
        searchQuery.postValue(newText ?: "")
        return true
    }
}
