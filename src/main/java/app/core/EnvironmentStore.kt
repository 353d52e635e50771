/*
 * Turns a read model into demo/live selector state and writes the user's choice back. Descriptors
 * filtered from the model are combined with the latest key in keySubject to produce state.
 * applyState saves the key through keyProvider and the descriptor, then emits it on keySubject,
 * which makes state emit again.
 */
package app.core

import com.fenvetro.dxmarket.client.extensions.Visibility
import com.fenvetro.dxmarket.client.net.address.DemoLiveEnvironmentDescriptor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class EnvironmentStore(
    readModel: Observable<KeyedCollection>,
    @JvmField
    val keyProvider: ValueHolder5<DemoLiveEnvironmentDescriptor.Key>
) : VisibilityController {

    override val visibility: Observable<Visibility> = readModel
        .map(EnvironmentMappers.TO_VISIBILITY)
    override val state: Observable<UiAction>

    /**
     * Seeded from keyProvider at construction, so combineLatest can emit as soon as the first
     * descriptor arrives.
     */
    @JvmField
    val keySubject: BehaviorSubject<DemoLiveEnvironmentDescriptor.Key> = BehaviorSubject.createDefault(keyProvider.get())

    val descriptorState: Observable<DemoLiveEnvironmentDescriptor> = readModel
        .filter(EnvironmentMappers.IS_ENVIRONMENT_DESCRIPTOR)
        .cast(DemoLiveEnvironmentDescriptor::class.java)

    init {
        // Inner update streams are merged with no concurrency limit, and an error from any of them
        // ends state.
        state = Observable.combineLatest(descriptorState, keySubject, EnvironmentCombiners.SELECTED_ENVIRONMENT)
            .flatMap(EnvironmentMappers.TO_SELECTOR_UPDATES, false, Int.MAX_VALUE)
            .map(EnvironmentMappers.TO_SELECTOR_STATE)
    }

    override fun applyState(selectorState: UiAction): Completable {
        // Only the first descriptor is used; if the model completes without one, the Completable
        // finishes and the key stays unchanged.
        return descriptorState.firstElement()
            .map { descriptor -> keySubject.onNext(descriptor.keyFor(selectorState)) }
            .ignoreElement()
    }

    /**
     * Dismiss chooses demo and Confirm live; the key is stored before the descriptor takes it, so
     * the next login connects to the chosen environment.
     */
    private fun DemoLiveEnvironmentDescriptor.keyFor(selectorState: UiAction): DemoLiveEnvironmentDescriptor.Key {
        val key = when (selectorState) {
            UiAction.Dismiss -> DemoLiveEnvironmentDescriptor.Key.Demo
            UiAction.Confirm -> DemoLiveEnvironmentDescriptor.Key.Live
        }
        keyProvider.set(key)
        (keyObservable as Subject<DemoLiveEnvironmentDescriptor.Key>).onNext(key)
        // Returns the value re-read from keyProvider rather than the local key.
        return keyProvider.get()
    }
}
