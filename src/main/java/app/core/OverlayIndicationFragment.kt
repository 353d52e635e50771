/*
 * A fragment that only inflates the overlay indication layout.
 */
package app.core

import androidx.fragment.app.Fragment
import com.taldalin.dx.R

class OverlayIndicationFragment : Fragment(R.layout.fragment_overlay_indication)
