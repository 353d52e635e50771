/*
 * Builds a TextMessage from two errors. Each error becomes the only image label of its own
 * TextViewState, paired with -1.
 */
package app.core

/**
 * firstError fills the first state and secondError the second, which is the reverse of the
 * parameter order.
 */
class DualListPairConfig(
    secondError: ErrorMessage,
    firstError: ErrorMessage
) : TextMessage(
        TextViewState(
            arrayListOf<Pair<TextViewState.Label, Int>>(
                Pair(
                    TextViewState.Label.ImageLabel(
                        firstError
                    ), -1
                )
            )
        ),
        TextViewState(
            arrayListOf<Pair<TextViewState.Label, Int>>(
                Pair(
                    TextViewState.Label.ImageLabel(
                        secondError
                    ), -1
                )
            )
        )
    )
