/*
 * Fetches one page of history articles for a TextViewModel and appends it, with ad rows mixed in,
 * to resultLiveData. query carries the page token from call to call. fetchResult(null) is checked
 * first, and fetchResult(true) and fetchResult(false) bracket the request.
 */
package app.history

import app.api.Api
import app.api.LanguageRequest
import app.support.RemoteConfig

suspend fun TextViewModel.loadHistory() {
    // An empty query stops loading, while a null query fetches the first page with an empty token.
    if(query == "") return
    if(fetchResult(null)) return
    fetchResult(true)

    val id = this.query
    // errorHolder is true only during a load that started with no token, and it is cleared after
    // the request, even when the request fails.
    if(id == null) errorHolder.value = true
    try {
        val response = Api.service().getTihPage(LanguageRequest(token = id ?: ""))
        val listId = response.data?.token
        if(listId != null) { this.query = listId }
        if(listId.isNullOrEmpty()) {
            progressLiveData.value = false
        } else {
            progressLiveData.value = true
        }

        val dataPage = response.data?.items
        if(!dataPage.isNullOrEmpty()) {
            val list = ArrayList<Any>()
            dataPage.forEach { data ->
                newsCount++
                list.add(NewsItem(data))
                // An ad item follows every "News_Step" news items
                val step = RemoteConfig.getInt("News_Step", 2)
                // newsCount carries over between pages, so with step 2 an ad follows the 2nd, 4th
                // and 6th article overall, not counted per page.
                if(newsCount % step == 0) {
                    list.add(AdItem())
                }
            }

            // A new list is assigned with the old items first, so observers receive a fresh value.
            resultLiveData.value = buildList {
                val current = resultLiveData.value
                if(!current.isNullOrEmpty()) {
                    addAll(current)
                }
                addAll(list)
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }

    if(id == null) errorHolder.value = false
    fetchResult(false)
}
