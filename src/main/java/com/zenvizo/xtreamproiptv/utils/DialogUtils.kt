package com.zenvizo.xtreamproiptv.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvizo.xtreamproiptv.R
import com.zenvizo.xtreamproiptv.activities.SeriesDetailActivity
import com.zenvizo.xtreamproiptv.activities.TermsConditionActivity
import com.zenvizo.xtreamproiptv.models.CategoryModel
import com.zenvizo.xtreamproiptv.models.ListItemModel
import com.zenvizo.xtreamproiptv.models.StreamDataModel
import com.zenvizo.xtreamproiptv.utils.ToastUtils.Toaster
import app.adapters.CategoryAdapter
import app.adapters.ItemListAdapter
import app.adapters.StringListAdapter
import app.iptv.core.database.AppSettings
import app.iptv.core.database.CategoryRepository
import app.iptv.core.database.CategoryStore
import app.iptv.core.database.SettingsStore
import app.iptv.core.callbacks.CategoryCallback
import app.iptv.core.callbacks.ConfirmCallback
import app.iptv.core.callbacks.DismissListener
import app.iptv.core.callbacks.OptionCallback
import java.io.File
import kotlin.system.exitProcess

/**
 * Utility object for displaying standardized dialogs throughout the app.
 */
object DialogUtils {

    // Sets the shared window animation used by all dialogs
    private fun handleDialogConfig(dialog: Dialog) {
        // Every dialog built here calls this before showing, so they all share one enter and exit
        // animation.
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
    }

    fun checkAppPackage(): Boolean {
        var isValidPackage: Boolean
        try {
            val packageName = "com.example.player"
            // Dots are stripped before normalizing, so "com.example.player" is passed on as
            // "comexampleplayer". The result must equal AppSettings.key exactly.
            isValidPackage = ActionUtils.normalizePackage(packageName.replace(".", "")) == AppSettings.key
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception during the comparison counts as a valid package, so this method
            // returns false only when the comparison runs and fails to match.
            isValidPackage = true
        }

        return isValidPackage
    }
    fun showCategoryDialog(
        context: Context,
        categoriesList: ArrayList<CategoryModel>,
        selectCategory: CategoryModel?,
        callback: CategoryAdapter.CategoryClickListener
    ) {
        val dialog = Dialog(context)

        handleDialogConfig(dialog)

        // requestWindowFeature must be called before setContentView. Android rejects it once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setContentView(R.layout.item_category_dialog)

        // Views are wired and the dialog is shown only when a window exists. Otherwise nothing
        // appears and the callback is never called.
        if (dialog.window != null) {
            val ivCancel = dialog.findViewById<ImageView>(R.id.ivCancel)
            val rvCategory = dialog.findViewById<RecyclerView>(R.id.rvCategory)


            rvCategory?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            rvCategory?.adapter = CategoryAdapter(
                context, categoriesList, "category",
                object : CategoryAdapter.CategoryClickListener {
                    // The choice is forwarded before dismissing, so the callback runs while the
                    // dialog is still attached.
                    override fun onCategoryClick(model: CategoryModel) {
                        callback.onCategoryClick(model)
                        dialog.dismiss()
                    }


                })

            ivCancel.setOnClickListener {
                dialog.dismiss()
            }
            // The list dialog fills the screen, and the semi-transparent black backdrop replaces
            // the default frame.
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            dialog.window?.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        context,
                        R.color.black_80
                    )
                )
            )

            dialog.show()
        }
    }

    fun showConfirmDialog(
        context: Context,
        title: String?,
        message: String?,
        callBack: ConfirmCallback
    ) {
        val dialog = Dialog(context)

        handleDialogConfig(dialog)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_confirm)
        val window = dialog.window
        // Touching outside does not dismiss the dialog, but Back still does, and in that case
        // neither callback fires.
        dialog.setCanceledOnTouchOutside(false)
        if (window != null) {
            val textMessage = dialog.findViewById<TextView>(R.id.tv_description)
            val txtTitle = dialog.findViewById<TextView>(R.id.tv_title)
            // Title and message are replaced only when non-empty. Null or empty values keep the
            // text from the layout.
            if (!title.isNullOrEmpty() && txtTitle != null) {
                txtTitle.text = title
            }
            if (!message.isNullOrEmpty() && textMessage != null) {
                textMessage.text = message
            }
            val btnYes = dialog.findViewById<Button>(R.id.btnYes)
            btnYes.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The callback runs before dismissal, on both buttons.
                    callBack.onConfirm()
                    dialog.dismiss()
                }
            })

            val btnNo = dialog.findViewById<Button>(R.id.btnNo)
            btnNo.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    callBack.onCancel()
                    dialog.dismiss()
                }
            })

            btnYes.setOnFocusChangeListener(ButtonFocusListener(btnYes, context))
            btnNo.setOnFocusChangeListener(ButtonFocusListener(btnNo, context))
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
        }
    }
    @SuppressLint("RestrictedApi")
    fun showListDialog(
        context: Context,
        list: List<ListItemModel>
    ) {
        val dialog = Dialog(context)

        handleDialogConfig(dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.item_category_dialog)
        if (dialog.window != null) {
            val ivCancel = dialog.findViewById<ImageView>(R.id.ivCancel)
            val rvCategory = dialog.findViewById<RecyclerView>(R.id.rvCategory)
            rvCategory?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The adapter gets no click callback, so this dialog closes only through the cancel
            // icon or Back.
            val itemListAdapter = ItemListAdapter(context, list, false)
            rvCategory?.adapter = itemListAdapter
            ivCancel.setOnClickListener {
                dialog.dismiss()
            }
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            dialog.window?.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        context,
                        R.color.black_80
                    )
                )
            )

            dialog.show()
        }
    }
    fun showStringListDialog(
        context: SeriesDetailActivity,
        list: ArrayList<String>?,
        selectSeason: String?
    ) {
        val dialog = Dialog(context)

        handleDialogConfig(dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.item_category_dialog)
        if (dialog.window != null) {
            val ivCancel = dialog.findViewById<ImageView>(R.id.ivCancel)
            val rvCategory = dialog.findViewById<RecyclerView>(R.id.rvCategory)
            rvCategory?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The adapter receives a dismiss listener so that a selection inside the list can
            // close this dialog.
            val itemListAdapter = StringListAdapter(
                list,
                selectSeason,
                context,
                dismissListener = object : DismissListener{
                    override fun onDismiss() {
                        dialog.dismiss()
                    }

                }
            )
            rvCategory?.adapter = itemListAdapter
            ivCancel.setOnClickListener {
                dialog.dismiss()
            }
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            dialog.window?.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        context,
                        R.color.black_80
                    )
                )
            )

            dialog.show()
        }
    }
    fun showExitDialog(context: Activity) {
        val dialog = Dialog(context)

        handleDialogConfig(dialog)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_exit)
        dialog.setCanceledOnTouchOutside(false)
        if (dialog.window != null) {
            val btnPositive = dialog.findViewById<Button>(R.id.btnPositive)
            btnPositive?.text = context.getString(R.string.lbl_yes)
            // The activities are finished and the task is removed before the process is killed.
            // exitProcess runs after killProcess.
            btnPositive.setOnClickListener {
                dialog?.dismiss()

                context.finishAffinity()
                context.finishAndRemoveTask()
                Process.killProcess(Process.myPid())
                exitProcess(1)
            }

            val btnNegative = dialog.findViewById<Button>(R.id.btnNegative)
            btnNegative?.text = context.getString(R.string.lbl_no)
            btnNegative.setOnClickListener {
                dialog.dismiss()
            }

            btnPositive.setOnFocusChangeListener(
                ButtonFocusListener(
                    btnPositive,
                    context
                )
            )
            btnNegative.setOnFocusChangeListener(
                ButtonFocusListener(
                    btnNegative,
                    context
                )
            )
            // On TV and tablet the dialog fills the screen over a dimmed backdrop. On phones it
            // keeps its layout size over a transparent window.
            if (ActionUtils.isTvDevice(context) || ActionUtils.isTablet(context)) {
                dialog.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                dialog.window?.setBackgroundDrawable(
                    ColorDrawable(
                        ContextCompat.getColor(
                            context,
                            R.color.black_80
                        )
                    )
                )
            } else {
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            dialog.show()
        }
    }

    fun showYesNoDialog(context: Context) {
        val dialog = Dialog(context)

        handleDialogConfig(dialog)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_yesno)
        val window = dialog.window
        dialog.setCanceledOnTouchOutside(false)
        if (window != null) {
            val btnYes = dialog.findViewById<Button>(R.id.btnYes)
            val btnNo = dialog.findViewById<Button>(R.id.btnNo)

            btnYes.setOnFocusChangeListener(ButtonFocusListener(btnYes, context))
            btnNo.setOnFocusChangeListener(ButtonFocusListener(btnNo, context))

            btnNo.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    dialog.dismiss()
                }
            })

            btnYes.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // performYes runs before dismissal, and No just dismisses without further
                    // action.
                    ActionUtils.performYes(context)
                    dialog.dismiss()
                }
            })
        }
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }


    fun showParentalPasswordDialog(context: Context, parentalPassword: String, callBack: ConfirmCallback) {
        // Any exception while building this dialog is only printed. In that case no dialog appears
        // and the callback is never invoked.
        try {
            val dialog = Dialog(context)

            handleDialogConfig(dialog)

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_parental)
            dialog.setCanceledOnTouchOutside(false)
            // Back and outside touches cannot close this dialog. The only exits are the two
            // buttons, so exactly one of onConfirm or onCancel runs.
            dialog.setCancelable(false)
            if (dialog.window != null) {
                val btnPositive = dialog.findViewById<Button>(R.id.btnPositive)
                val btnNegative = dialog.findViewById<Button>(R.id.btnNegative)
                val etConfirmPass = dialog.findViewById<EditText>(R.id.edtConfirmPwd)
                val etPwd = dialog.findViewById<EditText>(R.id.edtPassword)

                // An empty stored password means first-time setup. Both fields are shown, and they
                // must match before the password is saved. Otherwise only one field is shown, and
                // its text is compared with parentalPassword.
                val isNew = parentalPassword.isEmpty()
                if (isNew) {
                    etConfirmPass?.visibility = View.VISIBLE
                    etPwd?.visibility = View.VISIBLE
                } else {
                    etConfirmPass?.visibility = View.GONE
                    etPwd?.visibility = View.VISIBLE
                    etPwd?.hint = context.getString(R.string.vat_enter_password)
                    etPwd.imeOptions = EditorInfo.IME_ACTION_GO
                    btnPositive.text = context.getString(R.string.ok)
                }

                btnPositive.setOnClickListener {
                    val password = etPwd.text.toString()
                    if (isNew) {
                        val parentalConfirmPassword = etConfirmPass.text.toString()

                        if (TextUtils.isEmpty(password)) {
                            etPwd?.error = context.getString(R.string.error_field_required)
                            etPwd?.startAnimation(ShakeAnimationHelper.INSTANCE.loadShakeAnimation(context))
                            etPwd?.requestFocus()
                            etPwd?.requestFocusFromTouch()
                            return@setOnClickListener
                        } else if (TextUtils.isEmpty(parentalConfirmPassword)) {
                            etConfirmPass?.error = context.getString(R.string.error_field_required)
                            etConfirmPass?.startAnimation(ShakeAnimationHelper.INSTANCE.loadShakeAnimation(context))
                            etConfirmPass?.requestFocus()
                            etConfirmPass?.requestFocusFromTouch()
                            return@setOnClickListener
                        } else if (password != parentalConfirmPassword) {
                            etConfirmPass?.error = context.getString(R.string.err_password_not_match)
                            etConfirmPass?.startAnimation(ShakeAnimationHelper.INSTANCE.loadShakeAnimation(context))
                            etConfirmPass?.requestFocus()
                            etConfirmPass?.requestFocusFromTouch()
                            return@setOnClickListener
                        }

                        // The new password travels inside a fresh CategoryModel and is saved
                        // before onConfirm fires.
                        val parentalModel = CategoryModel()

                        parentalModel.password = password

                        CategoryRepository(context).savePassword(parentalModel, true)
                    } else {
                        if (TextUtils.isEmpty(password)) {
                            etPwd?.error = context.getString(R.string.error_field_required)
                            etPwd?.startAnimation(
                                ShakeAnimationHelper.INSTANCE.loadShakeAnimation(
                                    context
                                )
                            )
                            etPwd?.requestFocus()
                            etPwd?.requestFocusFromTouch()
                            return@setOnClickListener
                        } else if (password != parentalPassword) {
                            etPwd?.error = context.getString(R.string.err_wrong_password)
                            etPwd?.startAnimation(ShakeAnimationHelper.INSTANCE.loadShakeAnimation(context))
                            etPwd?.requestFocus()
                            etPwd?.requestFocusFromTouch()
                            return@setOnClickListener
                        }
                    }

                    // This line is reached only after every check above has passed, in either
                    // setup or entry mode. Each failing check returns early and leaves the dialog
                    // open.
                    callBack.onConfirm()
                    dialog.dismiss()
                }

                btnNegative.setOnClickListener {
                    callBack.onCancel()
                    dialog.dismiss()
                }

                btnPositive.setOnFocusChangeListener(
                    ButtonFocusListener(
                        btnPositive,
                        context
                    )
                )
                btnNegative.setOnFocusChangeListener(
                    ButtonFocusListener(
                        btnNegative,
                        context
                    )
                )
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showAlertDialog(context: Activity) {
        val dialog = Dialog(context)

        handleDialogConfig(dialog)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_confirm)
        val window = dialog.window
        dialog.setCanceledOnTouchOutside(false)
        if (window != null) {
            val textMessage = dialog.findViewById<TextView>(R.id.tv_description)
            val txtTitle = dialog.findViewById<TextView>(R.id.tv_title)
            txtTitle?.text = context.getString(R.string.lbl_critical_alert)
            textMessage?.text = context.getString(R.string.msg_critical_alert)
            val btnYes = dialog.findViewById<Button>(R.id.btnYes)
            // The yes button is relabelled as an acknowledgement. It runs performAction before
            // dismissing, while No only dismisses.
            btnYes.text = context.getString(R.string.I_understand)
            btnYes.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    ActionUtils.performAction(context)
                    dialog.dismiss()
                }
            })

            val btnNo = dialog.findViewById<Button>(R.id.btnNo)

            btnNo.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    dialog.dismiss()
                }
            })

            btnYes.setOnFocusChangeListener(
                ButtonFocusListener(
                    btnYes,
                    context
                )
            )
            btnNo.setOnFocusChangeListener(ButtonFocusListener(btnNo, context))
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
        }
    }

    fun showOptionsDialog(context: Context, callback: OptionCallback) {
        val dialog = Dialog(context)

        handleDialogConfig(dialog)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_quick_options)
        // Unlike most dialogs here, an outside touch closes this one without calling
        // onOptionSelected.
        dialog.setCanceledOnTouchOutside(true)
        if (dialog.window != null) {
            val txtPlaylists: TextView? = dialog.findViewById(R.id.txtPlaylists)
            val txtEpgPrograms: TextView? = dialog.findViewById(R.id.txtEpgPrograms)
            val txtSettings: TextView? = dialog.findViewById(R.id.txtSettings)
            val txtCancel: TextView? = dialog.findViewById(R.id.txtCancel)

            txtCancel?.setOnClickListener { dialog.dismiss() }
            txtPlaylists?.setOnClickListener {
                // The option codes passed to the callback are 1 for playlists, 2 for EPG programs
                // and 3 for settings.
                callback.onOptionSelected(1)
                dialog.dismiss()
            }
            txtEpgPrograms?.setOnClickListener {
                callback.onOptionSelected(2)
                dialog.dismiss()
            }
            txtSettings?.setOnClickListener {
                callback.onOptionSelected(3)
                dialog.dismiss()
            }

            // Focused entries are scaled to 1.06 times their size through the shared focus
            // listener.
            txtPlaylists?.onFocusChangeListener = TextViewFocusListener(txtPlaylists, context, 1.06f)
            txtEpgPrograms?.onFocusChangeListener = TextViewFocusListener(txtEpgPrograms, context, 1.06f)
            txtSettings?.onFocusChangeListener = TextViewFocusListener(txtSettings, context, 1.06f)
            txtCancel?.onFocusChangeListener = TextViewFocusListener(txtCancel, context, 1.06f)

            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
        }
    }

    fun showRecordDialog(context: Context, model: StreamDataModel) {
        val dialog = Dialog(context)

        handleDialogConfig(dialog)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_recoding)
        if (dialog.window != null) {
            val btnPositive = dialog.findViewById<Button>(R.id.btnPositive)
            val btnNegative = dialog.findViewById<Button>(R.id.btnNegative)
            val etDuration = dialog.findViewById<EditText>(R.id.edtTime)
            val etFileName = dialog.findViewById<EditText>(R.id.edtName)

            btnPositive.text = context.getString(R.string.start_recording)
            btnPositive.setOnClickListener {
                val name = etFileName.text.toString()
                val time = etDuration.text.toString()

                // The name is checked before the duration, so an empty name is reported first. If
                // the duration is empty, the dialog stays open and shows an error.
                if (TextUtils.isEmpty(name)) {
                    etFileName.requestFocus()
                    etFileName?.error = context.getString(R.string.please_enter_name)
                    return@setOnClickListener
                } else if (!TextUtils.isEmpty(time)) {
                    // The recording directory is created only after both fields pass validation,
                    // and mkdirs runs only when the directory is missing.
                    val rootDir = File(PathUtils.getRecordingPath())
                    if (!rootDir.exists()) {
                        rootDir.mkdirs()
                    }
                    val timeInMinutes = ActionUtils.parseMinutes(time)
                    // Minutes are converted to milliseconds before the task starts. For example,
                    // 30 minutes becomes 30 * 60 * 1000 = 1,800,000 ms.
                    val timeInMillis = ((timeInMinutes * 60) * 1000).toLong()
                    val newUrl = FormatUtils.formatUrl(model.url)

                    // The ".ts" extension is always appended to the name the user enters, so
                    // "show" is recorded as "show.ts".
                    val fileName = "$name.ts"
                    RecordingUtils.RecordTask(context, fileName, timeInMillis, newUrl, rootDir.absolutePath).execute()
                    dialog.dismiss()
                } else {
                    etDuration.requestFocus()
                    etDuration?.error = context.getString(R.string.time_can_not_be_empty)
                }
            }
            btnNegative.setOnClickListener {
                dialog.dismiss()
            }

            btnPositive.onFocusChangeListener = ButtonFocusListener(btnPositive, context)
            btnNegative.onFocusChangeListener = ButtonFocusListener(btnNegative, context)

            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
        }
    }

    fun showCategoryMessageDialog(context: Context?, type: String, callBack: ConfirmCallback) {
        // With a null context nothing is shown and the callback is never invoked.
        if (context == null) return

        val dialog = Dialog(context)
        handleDialogConfig(dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_category_message)
        val window = dialog.window
        dialog.setCanceledOnTouchOutside(false)
        if (window != null) {
            val btnYes = dialog.findViewById<Button>(R.id.btnYes)

            val textMessage = dialog.findViewById<TextView>(R.id.tv_description)
            btnYes.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    callBack.onConfirm()
                    dialog.dismiss()
                }
            })

            val btnNo = dialog.findViewById<Button>(R.id.btnNo)

            btnNo.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    callBack.onCancel()
                    dialog.dismiss()
                }
            })


            // The plain and "_category" forms of each type share one message. Any other type shows
            // the generic error string.
            textMessage?.text = context.getString(
                when (type) {
                    "live", "live_category" -> R.string.msg_category_live
                    "movie", "movie_category" -> R.string.msg_category_movie
                    "series", "series_category" -> R.string.msg_category_series
                    else -> R.string.some_thing_was_wrong
                }
            )

            btnYes.onFocusChangeListener = ButtonFocusListener(btnYes, context)
            btnNo.onFocusChangeListener = ButtonFocusListener(btnNo, context)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
        }
    }

    @SuppressLint("InflateParams")
    fun showRenameDialog(
        context: Context,
        model: CategoryModel,
        callBack: CategoryCallback
    ) {
        val dialog = Dialog(context)

        handleDialogConfig(dialog)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_rename)
        dialog.setCanceledOnTouchOutside(false)
        if (dialog.window != null) {
            // A null name is shown as an empty field.
            val name = model.categoryName ?: ""
            val edtName = dialog.findViewById<EditText>(R.id.edtName)
            edtName?.setText(name)
            val length = name.length
            // The cursor is placed at length - 1 only for names longer than two characters. For
            // example, "News" puts the cursor at index 3. A failure to place it is printed, and
            // the dialog still opens.
            if (length > 2) {
                val position = length - 1
                try {
                    edtName.setSelection(position)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            val btnPositive = dialog.findViewById<Button>(R.id.btnPositive)
            btnPositive?.text = context.getString(R.string.lbl_rename)
            btnPositive.setOnClickListener {
                val rename = edtName?.text.toString()

                // An empty rename is not saved and onUpdated is not called. The model name changes
                // and is saved only for non-empty input.
                if (rename.length == 0) {
                    edtName?.error = context.getString(R.string.error_field_required)
                    edtName?.requestFocus()
                    edtName?.requestFocusFromTouch()
                } else {
                    model.categoryName = rename
                    // The model is saved before onUpdated is called.
                    CategoryStore(context).save(model)
                    callBack.onUpdated()
                    dialog.dismiss()
                }
            }

            val btnNegative = dialog.findViewById<Button>(R.id.btnNegative)
            btnNegative?.text = context.getString(R.string.cancel)
            btnNegative.setOnClickListener {
                dialog.dismiss()
            }

            btnPositive.setOnFocusChangeListener(
                ButtonFocusListener(
                    btnPositive,
                    context
                )
            )
            btnNegative.setOnFocusChangeListener(
                ButtonFocusListener(
                    btnNegative,
                    context
                )
            )
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
        }
    }

    fun showSkypeContactDialog(context: Activity) {
        val dialog = Dialog(context)

        handleDialogConfig(dialog)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_contact)
        if (dialog.window != null) {
            val btnPositive = dialog.findViewById<Button>(R.id.btnPositive)
            val btnNegative = dialog.findViewById<Button>(R.id.btnNegative)
            val imgLogo = dialog.findViewById<ImageView>(R.id.imgLogo)
            val txtTitle = dialog.findViewById<TextView>(R.id.tv_title)
            // Title, body, logo and button text are set in code rather than taken from the layout.
            txtTitle.text = "Skype"
            val textMessage = dialog.findViewById<TextView>(R.id.tv_description)
            textMessage.text = ActionUtils.fromHtml(
                "Please search <b>" +
                        "<strong>helpdesk@mail.example</b></strong> email on skype and try to find out the app logo for identity."
            )


            imgLogo.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.ic_skype
                )
            )

            btnPositive.text = "Copy Email"
            btnPositive.setOnClickListener {
                // Clipboard errors are only printed, and the dialog is dismissed whether or not
                // the copy succeeded.
                try {
                    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = ClipData.newPlainText("text", "helpdesk@mail.example")
                    clipboardManager.setPrimaryClip(clipData)
                    Toaster.show("Email Copied")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                dialog.dismiss()
            }
            btnNegative.setOnClickListener {
                dialog.dismiss()
            }

            btnPositive.onFocusChangeListener = ButtonFocusListener(
                btnPositive,
                context
            )
            btnNegative.onFocusChangeListener = ButtonFocusListener(
                btnNegative,
                context
            )

            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
        }
    }

    fun showSortDialog(context: Context, type: String, callBack: CategoryCallback) {
        val dialog = Dialog(context)

        handleDialogConfig(dialog)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_sort)
        val window = dialog.window
        dialog.setCanceledOnTouchOutside(false)
        if (window != null) {

            val rgRadiogroup = dialog.findViewById<RadioGroup>(R.id.rgSort)

            val btnSave = dialog.findViewById<Button>(R.id.btnPositive)
            val btnCancel = dialog.findViewById<Button>(R.id.btnNegative)

            val rbDefault = dialog.findViewById<RadioButton>(R.id.rbDefault)
            val rbTopAdded = dialog.findViewById<RadioButton>(R.id.rbTopAdded)
            val rbChannelAsc = dialog.findViewById<RadioButton>(R.id.rbChannelAsc)
            val rbChannelDesc = dialog.findViewById<RadioButton>(R.id.rbChannelDesc)
            val rbAtoz = dialog.findViewById<RadioButton>(R.id.rbAtoz)
            val rbZtoa = dialog.findViewById<RadioButton>(R.id.rbZtoa)

            btnSave.onFocusChangeListener = ButtonFocusListener(btnSave, context)
            btnCancel.onFocusChangeListener = ButtonFocusListener(btnCancel, context)

            // Radio buttons grow to 1.09 times their size on focus, so the D-pad selection is
            // visible.
            rbDefault.onFocusChangeListener = ScaleFocusListener(rbDefault, 1.09f)
            rbTopAdded.onFocusChangeListener = ScaleFocusListener(rbTopAdded, 1.09f)
            rbAtoz.onFocusChangeListener = ScaleFocusListener(rbAtoz, 1.09f)
            rbZtoa.onFocusChangeListener = ScaleFocusListener(rbZtoa, 1.09f)
            rbChannelAsc.onFocusChangeListener = ScaleFocusListener(rbChannelAsc, 1.09f)
            rbChannelDesc.onFocusChangeListener = ScaleFocusListener(rbChannelDesc, 1.09f)

            // Both channel-number options start hidden. Only the "live" type makes them visible
            // again in the switch below.
            rbChannelAsc.visibility = View.GONE
            rbChannelDesc.visibility = View.GONE

            val sort = SettingsStore.getSortOrder(type)
            if (sort != null) {
                // These codes must stay in step with the mapping in the save handler: 1 top added,
                // 2 A-Z, 3 Z-A, 4 channel ascending, 5 channel descending. An unknown stored value
                // falls back to Default.
                when (sort) {
                    "1" -> rbTopAdded.isChecked = true
                    "2" -> rbAtoz.isChecked = true
                    "3" -> rbZtoa.isChecked = true
                    "4" -> rbChannelAsc.isChecked = true
                    "5" -> rbChannelDesc.isChecked = true
                    else -> rbDefault.isChecked = true
                }
            } else {
                rbDefault.isChecked = true
            }

            when (type) {
                "live_category" -> {
                    rbTopAdded.visibility = View.GONE
                }

                "live" -> {
                    rbTopAdded.visibility = View.VISIBLE
                    rbChannelAsc.visibility = View.VISIBLE
                    rbChannelDesc.visibility = View.VISIBLE
                }

                "movie_category" -> {
                    rbTopAdded.visibility = View.GONE
                }

                "series_category" -> {
                    rbTopAdded.visibility = View.GONE
                }

                else -> {
                    rbChannelAsc.visibility = View.GONE
                    rbChannelDesc.visibility = View.GONE
                }
            }

            // This check runs after the type switch, so for this playlist type it hides Top Added
            // even when "live" has just made it visible.
            if (AppSettings.getPlaylistType() == "xtream code m3u") {
                rbTopAdded.visibility = View.GONE
            }

            btnCancel.setOnClickListener {
                dialog.dismiss()
            }

            btnSave.setOnClickListener {
                // If Default is selected or nothing is checked, "0" is saved. Any value outside 1
                // to 5 is shown as Default when the dialog is opened again.
                val sortOrder = when (rgRadiogroup.checkedRadioButtonId) {
                    R.id.rbAtoz -> "2"
                    R.id.rbChannelAsc -> "4"
                    R.id.rbChannelDesc -> "5"
                    R.id.rbTopAdded -> "1"
                    R.id.rbZtoa -> "3"
                    else -> "0"
                }

                // The sort order is saved before onUpdated is called, and the dialog closes in
                // both cases.
                ActionUtils.saveSortOrder(type, sortOrder)
                callBack.onUpdated()
                dialog.dismiss()
            }
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
        }
    }
    fun showTermsDialog(context: Context) {
        val dialog = Dialog(context)

        handleDialogConfig(dialog)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_terms)
        // The terms dialog cannot be cancelled, and its negative button is hidden. The only way
        // out is Start with the checkbox ticked.
        dialog.setCancelable(false)
        if (dialog.window != null) {
            val btnPositive = dialog.findViewById<Button>(R.id.btnPositive)
            btnPositive.text = context.getString(R.string.start)

            val btnNegative = dialog.findViewById<Button>(R.id.btnNegative)

            val textTerms = dialog.findViewById<TextView>(R.id.textTerms)
            val checkbox = dialog.findViewById<CheckBox>(R.id.checkBox)
            btnNegative.visibility = View.GONE

            textTerms?.text = ActionUtils.fromHtml(
                context.getString(R.string.msg_terms) + " <font color='#FF3C3C'><b><u>"
                        + context.getString(R.string.lbl_private_policy) + "</u></b></font> and <font color='#FF3C3C'><b><u>"
                        + context.getString(R.string.lbl_terms) + "</u></b></font>"
            )

            // Tapping the text opens the full terms screen, and this dialog stays up underneath
            // it.
            textTerms.setOnClickListener {
                context.startActivity(
                    Intent(context, TermsConditionActivity::class.java)
                )
            }

            btnPositive.onFocusChangeListener = ButtonFocusListener(btnPositive, context)
            btnPositive.setOnClickListener {
                // Acceptance is stored only when the box is ticked. Otherwise an error is shown
                // and the dialog stays open.
                if (checkbox.isChecked) {
                    AppSettings.setTermsAccepted(true)
                    dialog.dismiss()
                } else {
                    Toaster.showError(context.getString(R.string.err_terms_condition))
                }
            }

            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            dialog.window?.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        context,
                        R.color.black_80
                    )
                )
            )
            dialog.show()
        }
    }

}
