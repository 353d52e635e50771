/*
 * Wires the login form views to a ConnectionSession. onCreate installs a lazily built child
 * fragment factory. onStart subscribes to the selector state and twice to the error stream, and
 * every subscription is disposed on stop. onViewCreated sets up the fields, the password show/hide
 * toggle, the text watchers and the button listeners. It also shows the forgot-password and
 * sign-up buttons only when the session enables them.
 */
package com.fenvetro.dxmarket.client.ui.login.fragment

import android.os.Bundle
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.taldalin.dx.databinding.AuthLoginBinding
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.login.demolive.DemoLiveFragment
import io.reactivex.internal.functions.Functions
import kotlin.jvm.internal.Ref
import app.core.ConnectionSession
import app.core.DemoLiveFragmentFactory
import app.core.EmailTextWatcher
import app.core.FragmentProvider
import app.core.LoginButtonClickListener
import app.core.LoginFormClickListener
import app.core.LoginFormConsumer
import app.core.LoginFormLayoutChangeListener
import app.core.LoginFormLongClickListener
import app.core.PasswordEditorActionListener
import app.core.PasswordTextWatcher
import app.core.PasswordToggleListener
import app.core.SingleFragmentFactory2

/**
 * Login form screen. Hosts [DemoLiveFragment] through its child fragment factory.
 */
class LoginFormFragment(
    val loginExchange : ConnectionSession,
) : Fragment(R.layout.auth_login), FragmentProvider<DemoLiveFragment> {

    val binding by viewBinding(AuthLoginBinding::bind)

    /**
     * Created once on first use and shared by onCreate and the fragmentFactory property, so both
     * see the same instance.
     */
    private val fragmentFactoryProvider = lazy {
        DemoLiveFragmentFactory(this::class.java, this)
    }
    override val fragmentFactory : Lazy<SingleFragmentFactory2<DemoLiveFragment>>
        get() = fragmentFactoryProvider

    var firstLayout = true

    override fun onCreate(savedInstanceState : Bundle?) {
        // This must come before super.onCreate, which restores child fragments. The default
        // factory needs a no-argument constructor, and DemoLiveFragment has none.
        childFragmentManager.fragmentFactory = fragmentFactoryProvider.value
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // The subscriptions are disposed on stop, so each start subscribes anew without
        // duplicating consumers.
        loginExchange.serverSelectorButtonExchange.state.subscribe(LoginFormConsumer(this, 0), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            .disposeOnStop(viewLifecycleOwner.lifecycle)
        loginExchange.errors.subscribe(LoginFormConsumer(this, 1), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            .disposeOnStop(viewLifecycleOwner.lifecycle)
        // A second subscriber to the same errors; both consumers, tagged 1 and 2, receive every
        // error emitted while they are active.
        loginExchange.errors.subscribe(LoginFormConsumer(this, 2), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    override
    fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val login = binding.loginContainer.authEmail.value
        val password = binding.loginContainer.authPassword.value

        val pswShow = binding.loginContainer.passwordHideShowButton
        // The !! throws NullPointerException if either drawable cannot be loaded.
        val eyeShow = ContextCompat.getDrawable(requireContext(), R.drawable.ic_show_password)!!
        val eyeHide = ContextCompat.getDrawable(requireContext(), R.drawable.ic_hide_password)!!

        // The toggle starts with the hide icon, matching the masked text set below.
        pswShow.background = eyeHide

        password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        login.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        // Both fields' EditTexts have the id value: only the user name is kept while the login runs.
        password.isSaveFromParentEnabled = false

        // The same lambda is given to the login button listener and is run once below.
        val cleanPassword: () -> Unit = { password.setText("") }

        // This instance is handed to the toggle listener together with the boolean box, which
        // starts false and keeps its value across clicks.
        val passwordTrue = PasswordTransformationMethod()
        password.transformationMethod = passwordTrue
        val pswToggle = Ref.BooleanRef()

        pswShow.setOnClickListener(PasswordToggleListener(pswToggle, pswShow, eyeShow, eyeHide, password, passwordTrue))
        password.addTextChangedListener(PasswordTextWatcher(binding.loginContainer))

        login.addTextChangedListener(EmailTextWatcher(binding.loginContainer))

        binding.loginContainer.loginAuthbutton.setOnClickListener(
            LoginButtonClickListener(binding.loginContainer, password, cleanPassword, this)
        )

        password.setOnEditorActionListener(PasswordEditorActionListener(binding.loginContainer))

        // The field is cleared on every view creation. Because its state is not saved, the old
        // text is not restored afterwards.
        cleanPassword()

        binding.loginContainer.forgotPasswordButton.apply {
            // INVISIBLE keeps the button's space, so the layout does not shift when the option is
            // off.
            visibility = if (loginExchange.isForgotPasswordEnabled()) View.VISIBLE else View.INVISIBLE
            setOnClickListener(LoginFormClickListener(this@LoginFormFragment, 0))
        }

        binding.loginContainer.signUpButton.apply {
            visibility = if (loginExchange.isSignUpEnabled()) View.VISIBLE else View.INVISIBLE
            setOnClickListener(LoginFormClickListener(this@LoginFormFragment, 1))
        }

        // Long click and click get separate listeners; the click listener uses tag 2.
        binding.footerChangeButton.apply {
            setOnLongClickListener(LoginFormLongClickListener(this@LoginFormFragment))
            setOnClickListener(LoginFormClickListener(this@LoginFormFragment, 2))
        }

        // The listener is added to the new view each time the view is created.
        this.view?.addOnLayoutChangeListener(LoginFormLayoutChangeListener(this))
    }
}
