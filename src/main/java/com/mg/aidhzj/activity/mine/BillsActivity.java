/*
 * Lists the logged-in user's consumption records and lets them apply for an invoice on some of
 * them. initView attaches the adapter and its empty view, then calls requestBills only when a user
 * is logged in. BillApi results are posted to handler, which updates the adapter or shows a toast.
 * Tapping a record of type "12", "13" or "14" opens showInvoiceDialog, which pre-fills a form from
 * that record and submits it through FeedbackClient. The click listeners update the activity
 * fields invoiceType and headerType, and the apply button reads both.
 */
package com.mg.aidhzj.activity.mine;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.adnet.BillApi;
import com.mg.aidhzj.adnet.FeedbackClient;
import com.mg.aidhzj.listener.AudioUtils;
import com.mg.aidhzj.listener.ResultCallback;
import com.mg.aidhzj.R;
import com.mg.aidhzj.adapter.BillAdapter;
import com.mg.aidhzj.dialog.AgreementDialog;
import com.mg.aidhzj.network.bean.Bills;
import com.mg.aidhzj.user.UserSession;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.Utils;
import com.mg.baseutils.util.ToastUtils;
import com.mg.baseutils.widget.ListViewForScrollView;

import java.util.HashMap;
import java.util.List;

public class BillsActivity extends BaseActivity {

    @BindView(R.id.m_bill_lv)
    ListViewForScrollView mBillLv;
    @BindView(R.id.m_empty_ll)
    LinearLayout mEmptyLl;
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;

    BillAdapter billAdapter;

    /**
     * A snapshot of the dialog's text inputs. The apply click refreshes it each time and reads it
     * right away to build the request.
     */
    String taxId, phone, personEmail, personName, enterpriseName, enterpriseAddress, enterpriseOpenBank, enterpriseBankAccount, enterprisePhone, enterpriseEmail, enterpriseTaxId;
    String personPhone, personIdCard, personNum;
    /**
     * The dialog sets this to "1" (enterprise) or "2" (personal). The submit code takes the
     * enterprise branch only when the value is "1".
     */
    private String headerType = "企业单位";
    int invoiceType = 1; // 1普通发票  2专用发票

    /**
     * Replaced only by a successful load with a non-empty history. onItemClick indexes into it by
     * list position, and the positions match because the adapter is given this same list.
     */
    List<Bills.HistoryBean> bills;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bills;
    }

    @Override
    protected void initView() {
        Utils.setStatusBar(this, mRootLl);
        mTitleTv.setText("消费记录");

        billAdapter = new BillAdapter(this);

        mBillLv.setAdapter(billAdapter);
        mBillLv.setEmptyView(mEmptyLl);
        // 这里由于adapter还没有设置数据 所以第一次是显示空视图的

        // 未登录时不加载记录
        if (!UserSession.getInstance(this).isLoggedIn()){
            return;
        }

        requestBills();
    }

    /**
     * Built with the activity, so views are touched only inside this callback, whatever thread
     * BillApi calls back on. Messages 1000 and 2000 carry the success and error outcomes. Messages
     * handled after the activity starts finishing are ignored.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (isFinishing()) {
                return false;
            }

            switch (msg.what) {
                case 1000: // request bills success
                    // The adapter receives the same list reference that onItemClick later indexes.
                    billAdapter.setData(bills);
                    billAdapter.notifyDataSetChanged();
                    break;

                case 2000:
                    // obj carries the non-empty error string posted by onError.
                    String error = (String) msg.obj;
                    ToastUtils.show(BillsActivity.this, error);
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler fall through to its own handleMessage, which does
            // nothing for a plain Handler.
            return false;
        }
    });

    private void requestBills() {
        BillApi billApi = new BillApi(this);
        billApi.loadBills(new BillApi.BillCallback() {
            @Override
            public void onError(String error) {
                // An empty or null error is dropped, so the user sees no message for it.
                if (!StringUtil.isEmpty(error)) {
                    Message message = new Message();
                    message.obj = error;
                    message.what = 2000;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onSuccess(Bills bills) {
                // An empty history leaves the field and the list unchanged, so the empty view
                // stays on screen. The field is written here and read on the main thread after
                // message 1000 arrives.
                if (bills.getHistory().size() != 0) {
                    BillsActivity.this.bills = bills.getHistory();
                    handler.sendEmptyMessage(1000);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing queued messages stops a pending 1000 or 2000 from updating the adapter or
        // showing a toast after destruction.
        handler.removeCallbacksAndMessages(null);
    }


    @OnItemClick(R.id.m_bill_lv)
    public void onItemClick(int position){
        // Only these three record types open the invoice dialog, and other taps do nothing. For
        // example, a record of type "13" opens it and a record of type "11" does not.
        if ("12".equals(bills.get(position).getType()) || "13".equals(bills.get(position).getType()) || "14".equals(bills.get(position).getType())) {
            showInvoiceDialog(this, bills.get(position));
        }
    }


    @OnClick(R.id.m_back_iv)
    public void onViewClicked(View view) {
        // The id check means only the back image finishes the activity, even if other views are
        // later bound to this method.
        if (view.getId() == R.id.m_back_iv){
            finish();
        }
    }

    // ============================================dialog相关================================================

    public void showInvoiceDialog(Activity activity, Bills.HistoryBean bills) {
        // The builder holds the inflated dialog_invoice views, which are looked up with
        // findViewById before show. The failure callback also dismisses the builder directly.
        AgreementDialog.Builder<?> builder = new AgreementDialog.Builder<>(activity);
        builder.setContentView(R.layout.dialog_invoice)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.BottomAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.close_iv, (dialog, v) -> {
                    if (dialog != null) dialog.dismiss();
                });


        LinearLayout statusLL = builder.findViewById(R.id.status_ll);
        TextView statusTv = builder.findViewById(R.id.status_tv);
        ImageView ivInputDisable = builder.findViewById(R.id.input_disable_iv);

        TextView enterprise = builder.findViewById(R.id.heading_type_enterprise);
        TextView person = builder.findViewById(R.id.heading_type_person); // title上的选择个人/企业

        // 发票种类
        TextView ordinaryInvoice = builder.findViewById(R.id.ordinary_invoice_tv);
        TextView specialInvoice = builder.findViewById(R.id.special_invoice_tv);
        // The dialog always opens with ordinary selected.
        invoiceType = 1;
        // The field and the highlight are both reset on every opening, so a special-invoice choice
        // from an earlier dialog does not carry over.
        updateInvoiceSelection(1, ordinaryInvoice, specialInvoice);

        // 个人抬头
        LinearLayout personForm = builder.findViewById(R.id.person_ll);
        // 公司抬头
        LinearLayout enterpriseForm = builder.findViewById(R.id.enterprise_ll);

        // The tab clicks set headerType, and so does the pre-selection from the bill further down.
        enterprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerType = "1"; // 企业抬头
                enterprise.setBackgroundResource(R.drawable.rect_theme_7);
                enterprise.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white));
                person.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                person.setTextColor(ContextCompat.getColor(v.getContext(), R.color.third_color));

                personForm.setVisibility(View.GONE);
                enterpriseForm.setVisibility(View.VISIBLE);
            }
        });
        person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerType = "2"; // 个人抬头
                person.setBackgroundResource(R.drawable.rect_theme_7);
                person.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white));
                enterprise.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                enterprise.setTextColor(ContextCompat.getColor(v.getContext(), R.color.third_color));

                personForm.setVisibility(View.VISIBLE);
                enterpriseForm.setVisibility(View.GONE);
            }
        });

        ordinaryInvoice.setOnClickListener(v -> selectOrdinaryInvoice(person, ordinaryInvoice, specialInvoice, v));
        // A special invoice is tied to the enterprise header. selectSpecialInvoice sets
        // invoiceType to 2, hides the personal tab and calls performClick on the enterprise tab,
        // so headerType becomes "1" through that tab's listener. Choosing ordinary shows the
        // personal tab again.
        specialInvoice.setOnClickListener(v -> selectSpecialInvoice(person, enterprise, ordinaryInvoice, specialInvoice, v));

        // 个人抬头
        EditText etPerNum = builder.findViewById(R.id.person_num_et);
        EditText etPerName = builder.findViewById(R.id.person_name_et);
        EditText etPerCode = builder.findViewById(R.id.person_card_et);
        EditText etPerMail = builder.findViewById(R.id.person_mailbox_et);

        // 公司抬头
        EditText etEntName = builder.findViewById(R.id.enterprise_name_et);
        EditText etEntTax = builder.findViewById(R.id.enterprise_tax_et);
        EditText etEntMail = builder.findViewById(R.id.enterprise_mailbox_et);
        EditText etEntPhone = builder.findViewById(R.id.enterprise_num_et);
        EditText etEntTel = builder.findViewById(R.id.enterprise_phone_et);
        EditText etEntSite = builder.findViewById(R.id.enterprise_address_et);
        EditText etEntBank = builder.findViewById(R.id.enterprise_bank_et);
        EditText etBankNum = builder.findViewById(R.id.enterprise_bank_num_et);

        TextView apply = builder.findViewById(R.id.apply_for);

        // States "1" (under review) and "3" (issued) hide apply and show input_disable_iv. State
        // "2" (rejected) shows the rejection reason in red and keeps apply visible so the user can
        // request again. Any other state hides the status row and the input_disable_iv image, and
        // leaves apply as the layout sets it.
        if ("1".equals(bills.getState())) {
            statusTv.setText("开票审核中");
            statusTv.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.title_color));
            apply.setVisibility(View.GONE);
            statusLL.setVisibility(View.VISIBLE);
            ivInputDisable.setVisibility(View.VISIBLE);
        } else if ("2".equals(bills.getState())) { // 驳回
            statusTv.setText("驳回原因：" + bills.getState_msg());
            statusTv.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.red));
            apply.setVisibility(View.VISIBLE);
            statusLL.setVisibility(View.VISIBLE);
            ivInputDisable.setVisibility(View.GONE);
        } else if ("3".equals(bills.getState())) { // 开票成功
            statusTv.setText("发票开具成功，请在邮箱中查收。如有疑问请联系客服");
            statusTv.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.title_color));
            apply.setVisibility(View.GONE);
            statusLL.setVisibility(View.VISIBLE);
            ivInputDisable.setVisibility(View.VISIBLE);
        } else {
            statusLL.setVisibility(View.GONE);
            ivInputDisable.setVisibility(View.GONE);
        }

        // Pre-selects the header tab from the record. "1" shows the enterprise form, and any other
        // value, null included, shows the personal form. These lines repeat what the tab listeners
        // do, without calling them.
        if ("1".equals(bills.getHeader_type())) {
            headerType = "1";
            enterprise.setBackgroundResource(R.drawable.rect_theme_7);
            enterprise.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.white));
            person.setBackgroundResource(R.drawable.rect_e6e6e6_7);
            person.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.third_color));

            personForm.setVisibility(View.GONE);
            enterpriseForm.setVisibility(View.VISIBLE);
        } else {
            headerType = "2";
            person.setBackgroundResource(R.drawable.rect_theme_7);
            person.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.white));
            enterprise.setBackgroundResource(R.drawable.rect_e6e6e6_7);
            enterprise.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.third_color));

            personForm.setVisibility(View.VISIBLE);
            enterpriseForm.setVisibility(View.GONE);
        }

        // Both forms are seeded from the same record fields, so the title, phone and email appear
        // in whichever form the user switches to.
        etEntName.setText(bills.getHeader_title());
        etEntTax.setText(bills.getTax_id());
        etEntMail.setText(bills.getEmail());
        etEntPhone.setText(bills.getPhone());

        etPerNum.setText(bills.getPhone());
        etPerName.setText(bills.getHeader_title());
        etPerMail.setText(bills.getEmail());

        // Each optional field is filled and made visible only when the record has a non-empty
        // value for it. Otherwise its visibility is left as the layout defines it.
        if (StringUtil.isNotEmpty(bills.getEnterprise_phone())) {
            etEntTel.setText(bills.getEnterprise_phone());
            etEntTel.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isNotEmpty(bills.getEnterprise_address())) {
            etEntSite.setText(bills.getEnterprise_address());
            etEntSite.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isNotEmpty(bills.getOpen_bank())) {
            etEntBank.setText(bills.getOpen_bank());
            etEntBank.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isNotEmpty(bills.getBank_account())) {
            etBankNum.setText(bills.getBank_account());
            etBankNum.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isNotEmpty(bills.getId_card())) {
            etPerCode.setText(bills.getId_card());
            etPerCode.setVisibility(View.VISIBLE);
        }

        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 个人抬头
                personPhone = etPerNum.getText().toString();
                personName = etPerName.getText().toString();
                personIdCard = etPerCode.getText().toString();
                personEmail = etPerMail.getText().toString();

                // 公司抬头
                enterpriseName = etEntName.getText().toString();
                enterpriseTaxId = etEntTax.getText().toString();
                enterpriseEmail = etEntMail.getText().toString();
                phone = etEntPhone.getText().toString();
                enterprisePhone = etEntTel.getText().toString();
                enterpriseAddress = etEntSite.getText().toString();
                enterpriseOpenBank = etEntBank.getText().toString();
                enterpriseBankAccount = etBankNum.getText().toString();

                HashMap<String, Object> params = new HashMap<>();
                params.put("bill_id", bills.getBill_id());
                params.put("out_trade_no", bills.getTradeno());
                params.put("fee", bills.getFee());
                // invoice_type is read from the activity field. It is 2 only after a tap on
                // special with no later tap on ordinary, and 1 otherwise.
                params.put("invoice_type", invoiceType);

                // The enterprise header needs a non-empty name, tax id, email and phone. The
                // personal header needs phone, name and email. A missing value shows a toast and
                // returns with the dialog still open and no request sent. For example, an
                // enterprise form with an empty tax id stops here.
                if ("1".equals(headerType)) {
                    if ("".equals(enterpriseName) || "".equals(enterpriseTaxId)
                            || "".equals(enterpriseEmail) || "".equals(phone)) {
                        showToast("请填写完整的信息!");
                        return;
                    }

                    params.put("header_type", headerType); // 抬头类型 1企业抬头 2个人抬头
                    params.put("header_title", enterpriseName);
                    params.put("tax_id", enterpriseTaxId);
                    params.put("email", enterpriseEmail);
                    params.put("phone", phone);
                    // The optional enterprise values are sent even when they are empty strings.
                    params.put("enterprise_phone", enterprisePhone);
                    params.put("enterprise_address", enterpriseAddress);
                    params.put("open_bank", enterpriseOpenBank);
                    params.put("bank_account", enterpriseBankAccount);
                } else {
                    if ("".equals(personPhone) || "".equals(personName) || "".equals(personEmail)) {
                        showToast("请填写完整的信息!");
                        return;
                    }

                    params.put("header_type", headerType);
                    params.put("header_title", personName);
                    params.put("email", personEmail);
                    params.put("phone", personPhone);
                    // id_card is sent even when its field stayed hidden, in which case it carries
                    // whatever text the field holds.
                    params.put("id_card", personIdCard);
                }

                // On success the whole activity finishes, not only the dialog. On failure only the
                // dialog is dismissed, and the records list stays open.
                showLoading("申请中...");

                FeedbackClient client = new FeedbackClient(view.getContext());
                client.applyForInvoice(params, new ResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        showToast("申请成功");
                        dismissLoading();
                        finish();
                    }

                    @Override
                    public void onFailed(String error) {
                        showToast("申请失败");
                        dismissLoading();
                        builder.dismiss();
                    }

                    @Override
                    public void onPartial(String code, String message) {
                        AudioUtils.handleError(this, code, message);
                    }
                });

            }
        });

        // show comes last, so every listener and pre-filled value is in place before the dialog
        // appears.
        builder.show();
    }

    /**
     * 更新开票类型（1=普通，2=专票）
     */
    private void updateInvoiceSelection(int type,
                                        TextView ordinary,
                                        TextView special) {
        // Any type other than 2 selects ordinary, so an unexpected value falls back to the
        // ordinary highlight.
        if (2 == type) {
            ordinary.setSelected(false);
            special.setSelected(true);
        } else {
            ordinary.setSelected(true);
            special.setSelected(false);
        }
    }

    /**
     * 选择普通发票
     */
    private void selectOrdinaryInvoice(TextView person,
                                       TextView ordinary,
                                       TextView special,
                                       View v) {
        // Brings back the personal tab that a special-invoice choice hid. It does not switch the
        // header, so the currently selected tab stays as it is.
        invoiceType = 1;

        // 重新显示“个人抬头”选项
        person.setVisibility(View.VISIBLE);

        updateInvoiceSelection(invoiceType, ordinary, special);
    }

    /**
     * 选择专用发票
     */
    private void selectSpecialInvoice(TextView person, TextView enterprise,
                                      TextView ordinary,
                                      TextView special,
                                      View v) {
        // ① 发票类型置为专票
        invoiceType = 2;

        // ② 隐藏“个人抬头”选项
        person.setVisibility(View.INVISIBLE);

        // ③ 模拟点击 enterprise，切换到企业抬头界面
        enterprise.performClick();

        // ④ 更新按钮高亮
        updateInvoiceSelection(invoiceType, ordinary, special);
    }

}
