/*
 * Asks the studies feed once, keeps only its first list, and merges that list into a study
 * collection on the main thread, so the collection is changed on that thread. Studies already
 * present by name stay as they are, and each new description is appended after them. The caller
 * can dispose the returned Disposable to cancel the request before it answers.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.studies.StudiesRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Loads the indicators (studies) the server offers and puts those the chart does not have yet into
 * its studies, switched off, in the server's order, so the add screen offers them.
 */
class IndicatorLoader(private val app: App) {

    fun load(studies: StudyCollection): Disposable =
        FeedCombiner(app.sessionRoot.client).combineFeeds(StudiesType, Observable.just(StudiesRequest()))
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ offered ->
                for (description in offered) {
                    // Matching is by name, so a name offered twice is added only once: the second
                    // copy finds the first already in the items.
                    if (studies.items.none { it.description.name == description.name }) {
                        studies.items.add(StudyItem(description).apply { enabled = false })
                    }
                }
            }, {
                // a server that offers no studies leaves the chart's own
            })
}
