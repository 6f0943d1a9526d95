/*
 * Lets a parent or teacher top up a balance through WeChat Pay. A child TagFragment offers preset
 * amounts, and a selection reaching onResultChanged is written into the amount field by
 * fillAmountFromSelection. The confirm button checks the field, builds a PayOrder from the
 * signed-in user held in MyApplication, and passes it to the presenter. The presenter replies
 * through showWxPayReq, which hands the request to the WeChat SDK and leaves the page, or through
 * showWxOrderStatus. initViews inserts the child that initDialogs creates, so initDialogs must run
 * first.
 */
package com.calmeren.school.ui.app.fragment.consume;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.textfield.TextInputEditText;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.Agreement;
import com.calmeren.school.entity.server.payment.PayOrder;
import com.calmeren.school.entity.server.payment.WxOrderState;
import com.calmeren.school.entity.server.payment.WxPayReq;
import com.calmeren.school.presenter.payment.WxPayPresenter;
import com.calmeren.school.ui.app.fragment.base.AppFragment;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.show.TagFragment;
import com.calmeren.school.utils.manager.RouterManager;

import app.view.payment.PayOrderView;
import app.view.payment.WxPayHelper;
import app.view.payment.WxPayView;
import school.entity.enums.MoneyAmount;

/**
 * 微信支付
 **/
@Route(path = "/school/fragment/app/pay")
public class PayFragment extends AppFragment implements WxPayView {

    /* view */
    @BindView(R.id.text_input_et_recharge_amount)
    public TextInputEditText textInputEtRechargeAmount;
    @BindView(R.id.btn_yes)
    public AppCompatButton btnYes;
    @BindView(R.id.tv_recharge_clause)
    public TextView tvRechargeClause;

    /* fragment */
    public TagFragment amountFragment;

    /* presenter */
    public PayOrderView presenter = new WxPayPresenter(this);

    /**
     * 填写用户选择的预设金额
     */
    public final void fillAmountFromSelection(TagFragment tagFragment) {
        // Only a result whose state equals "select" fills the field; any other state leaves the
        // typed text as it is. The state must be non-null, because equals is called on it.
        if (!tagFragment.state.equals("select")) return;

        // The tag at clickedPosition is taken to be the constant at the same index of
        // MoneyAmount.values(). A position outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        MoneyAmount moneyAmount = MoneyAmount.values()[tagFragment.clickedPosition];
        // Prefixing "" turns the numeric value into text. For example, a value of 50 becomes "50",
        // which parseInt in onBtnYesClicked later reads back.
        String amountStr = "" + moneyAmount.value;
        textInputEtRechargeAmount.setText(amountStr);
    }

    /* 点击事件 */
    @OnClick({R.id.btn_yes})
    public void onBtnYesClicked() {
        // 金额不能为空
        String amountStr = textInputEtRechargeAmount.getText().toString();
        // isEmpty only rejects null or "". A blank such as " " passes this check and is then
        // rejected by parseInt below with the same hint.
        if (TextUtils.isEmpty(amountStr)) {
            // The hint joins the generic input prompt with the field's own hint text, so the
            // message names the missing field.
            showHint(getString(R.string.hint_input) + textInputEtRechargeAmount.getHint());
            return;
        }

        // 传参
        PayOrder payOrder = new PayOrder();
        // The user type decides whose ids go into the order. Any type other than PARENT or TEACHER
        // leaves userType, schoolId and userId untouched, and the order is still sent.
        switch (MyApplication.user.getUserType()) {
            case PARENT:
                payOrder.setUserType(PayOrder.UserType.STUDENT);
                // A parent pays for the currently selected student. The school id is reached
                // through the student's class and grade, so every link in that chain must be
                // non-null.
                payOrder.schoolId = MyApplication.user.getSelectStudent().getClazz().getGrade().getSchool().getId();
                payOrder.userId = MyApplication.user.getSelectStudent().getId();
                break;
            case TEACHER:
                payOrder.setUserType(PayOrder.UserType.TEACHER);
                // A teacher pays for their own account, with the school and id taken from
                // getOtherData().
                payOrder.schoolId = MyApplication.user.getOtherData().schoolId;
                payOrder.userId = MyApplication.user.getOtherData().getId();
                break;
            default:
                break;
        }
        // parseInt accepts only an optional sign and digits within int range. For example "50"
        // gives 50, while "12.5" or "3000000000" shows the same hint as an empty field.
        try {
            // totalFee is set only after the user fields are filled, so a rejected amount simply
            // discards the partly built order.
            payOrder.totalFee = Integer.parseInt(amountStr);
        } catch (NumberFormatException e) {
            showHint(getString(R.string.hint_input) + textInputEtRechargeAmount.getHint());
            return;
        }

        // 调用微信支付
        presenter.createPayOrder(payOrder);
    }

    /**
     * Called by the presenter once the server has produced a payment request for the order.
     */
    @Override
    public void showWxPayReq(WxPayReq wxPayReq) {
        // The API is created without an app id. registerApp with the request's appId must
        // therefore happen before sendReq.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, null);
        iwxapi.registerApp(wxPayReq.appId);
        iwxapi.sendReq(wxPayReq);

        // The page closes right after the request is handed to WeChat, without waiting for the
        // payment outcome.
        activity.onBackPressed();
    }

    /**
     * Opens the recharge clause in an Agreement dialog, titled from a string resource.
     */
    @OnClick({R.id.tv_recharge_clause})
    public void onTvRechargeClauseClicked() {
        // The clause body is a fixed literal, so changing its wording means editing this string.
        new Agreement(getString(R.string.hint_recharge_clause), "在此特别提醒您，在点击接受本声明之前，您应事先认真阅读、了解清楚并充分理解本声明的全部内容，包括免除或者限制责任的免责条款及对您的权利限制条款。请您审阅并接受或不接受本声明（未成年人应在法定监护人陪同下审阅）。 除非您接受本声明，否则您无权下载、安装或使用本公司基于应用软件提供的相关服务（以下称\"服务\"）。一旦您点击确认本声明，即意味着您已充分理解和接受本声明，并同意接受本声明各项条款的约束。并且，公司在法律许可的范围内享有对本声明的解释、修改以及变更的权利。\n" +
                "\n" +
                "一、网站使用许可\n" +
                "\n" +
                "1. 您使用的“神兽家园”（以下简称“网站”）是由示例软件集团（以下简称“公司”）运营的家校管理增值服务平台。\n" +
                "\n" +
                "2. “神兽家园用户”是指完成全部注册流程，愿意接受本协议并在神兽家园相关使用规范的规定下使用神兽家园服务的注册用户。\n" +
                "\n" +
                "3. 注册成为本网站之用户或使用本网站，即表示您保证您已具备单独签定本协议并遵守本协议所有条款之民事权利能力及民事行为能力。\n" +
                "\n" +
                "4. 您郑重承诺，将以本人真实的身份，秉承诚实信用合法的原则使用本网站，在登陆和使用本网站的全过程中都负有作为理性人的谨慎和注意义务。\n" +
                "\n" +
                "5. “神兽家园”是有偿增值服务，用户向神兽家园支付相关费用后，方可享受专门为提供的各项服务。注册“神兽家园”即可享受平台基础服务。\n" +
                "\n" +
                "6. 神兽家园有偿增值服务使用的标准资费为人民币240元/年，公司将根据用户购买方式和数量的不同提供不同幅度的优惠，具体优惠信息以支付页上内容为准。购买有偿增值服务的用户，不可以要求撤销和解除有偿增值服务，本有偿增值服务不可撤销和解除。\n" +
                "\n" +
                "7. 本网站有权根据实际情况随时调整费用标准，对于神兽家园服务资费标准的调整在公司公示确定的日期生效。在约定日期前按原资费标准购买服务并完成支付的用户，其服务在资费调整前购买的期限内不受影响 ，且无需补充缴纳差额；在约定日期后进行支付，购买神兽家园服务的用户，应按照更新后的资费标准进行支付。公司还有权根据现实使用情况和风险，单方面决定调整、变更、暂停或终止提供本网站的服务。\n" +
                "\n" +
                "8. 本网站保留对网站使用规定的解释、修改以及变更的权利，届时将通过网站通告等方式向用户传达，如果不同意对本协议相关条款所做的修改，用户有权停止使用网络服务。如果用户继续使用网络服务，则视为用户接受本协议相关条款所做的修改。如您未在通知规定的时间内表示反对，将会被视为默认。\n" +
                "\n" +
                "二、信息使用\n" +
                "\n" +
                "1. 在注册、登陆和使用神兽家园时，您同意及不可撤销地授权将您的姓名和账户等信息提供给我们，包括但不限于您的真实姓名、身份证号码、住址、账号信息等。\n" +
                "\n" +
                "2. 您在使用神兽家园时，承诺和保证如下内容：\n" +
                "\n" +
                "(a)您所提供的资料为完整，最新及正确无误；\n" +
                "\n" +
                "(b)本协议一经签署，即具法律效力并同意受其约束。\n" +
                "\n" +
                "3. 您的注册信息包括注册号和密码仅供本人使用，您有义务提高自我保护和防范风险意识，如提高密码级别、不随意向其他人透露您的用户名、口令等信息。如若由于您个人对账号信息保管不慎或告知他人而导致任何个人信息泄露、账户损失等，神兽家园将不予承担任何责任。\n" +
                "\n" +
                "4. 您通过本网站所提供的充值购买方式所购得的产品仅供您本人使用，本网站不承担因非用户本人使用导致的任何后果。\n" +
                "\n" +
                "5. 我们将对您所提供的资料进行严格的管理及保护，致力于保护用户个人数据及个人隐私安全，原则上不提供给任何个人或者第三方使用，拒绝任何组织和个人以营利为目的意图获取或者使用用户个人信息。特殊情况如司法机关、监管机构或其他政府部门依照法定程序要求提供用户个人信息等为例外。本网站在必要时将会由专业技术人员代为对您相关信息资料进行处理，以符合专业分工的要求。\n" +
                "\n" +
                "6. 如发生下列任何一种情形，本网站有权随时使用用户提交信息资料、中断或终止向用户提供本协议项下的网络服务而无需通知用户:\n" +
                "\n" +
                "(a)用户提供的个人资料不真实；\n" +
                "\n" +
                "(b)用户违反本协议中规定的使用规则；\n" +
                "\n" +
                "(c)为免除您在生命、身体或财产方面之急迫危险的；\n" +
                "\n" +
                "(d)为防止他人权益之重大危害的；\n" +
                "\n" +
                "(e)为增进公共利益，且无害于您的重大利益的。除前款所述情形外，本网站同时保留在不事先通知用户的情况下随时中断或终止部分或全部网络服务的权利，对于所有服务的中断或终止而造成的任何损失，本网站无需对用户或任何第三方承担任何责任。\n" +
                "\n" +
                "三、风险提示\n" +
                "\n" +
                "1. 对在任何情况下因使用或不能使用本网站所产生的直接、间接、偶然、特殊及后续的损害及风险，我们不承担任何责任。损失包括但不限于决策对于由此给您造成的任何不便或损害，包括但不限于：决策失误、操作不当、遗忘或泄露账户密码、密码被他人破解、您使用的终端设备被第三方侵入而造成的损失。\n" +
                "\n" +
                "2. 您于订立协议时已表示理解并同意免除我们与此相应的法律责任。如在本网站运营过程中出现我们误将您的帐户终止，或变更您的有关信息，或部分停止您的各类权限，则我们将在您提出书面通知后合理期间内处理该等事宜，若因此给您带来不便甚至造成损失，您同意免除我们的相应法律责任。\n" +
                "\n" +
                "3. 您了解并同意，我们不对因下述任一情况而导致的任何损害赔偿承担责任：\n" +
                "\n" +
                "(a)使用或未能使用本网站服务；\n" +
                "\n" +
                "(b)对本网站服务的错误理解；\n" +
                "\n" +
                "(c)第三方未使用真实身份，或者未经批准的使用他人的账号或更改他人的数据；\n" +
                "\n" +
                "(d)任何非因本网站的原因而引起的与服务有关的损失。\n" +
                "\n" +
                "4. 对于任何本网站无法控制的原因（包括但不限于政府管制、通讯设施故障及其他不可抗力因素）导致的网站暂时关闭、用户信息泄露、被盗用、被篡改等非正常经营行为，本网站不承担任何责任。\n" +
                "\n" +
                "5. 您承认对于您利用本网站或信息而从事的各类行为，包括线上和线下，均为您个人行为且您个人对该类行为承担完全责任。您同意保障和维护网站及其他用户的利益，如因违反有关法律、法规或本协议项下的任何条款而给本网站或任何其他第三人造成损失，您同意承担由此造成的损害赔偿责任。\n" +
                "\n" +
                "6. 由于您将用户密码告知他人或与他人共享注册帐户，由此导致的任何个人信息的泄露，)任何由于黑客政击、计算机病毒侵入或发作、因政府管制而造成的暂时性关闭等影响网络正常经营之不可抗力而造成的个人信息泄露、丢失、被盗用或被篡改等，由于本网站不拥有或不控制的公司以及我们不雇佣或不管理的人员所造成的个人信息的泄露，本网站不承担任何责任并应免于被追诉。\n" +
                "\n" +
                "7. 用户同意保障和维护神兽家园网站及其他用户的利益，如因用户违反有关法律、 法规或本协议项下的任何条款而给本网站或任何其他第三人造成损失，用户同意承担由此造成的损害赔偿责任。在注册成为本网站用户或者使用本网站过程中，您与任何第三方之间发生任何纠纷，由纠纷各方自行解决，本网站并不承担任何责任。本网站不对您使用本网站的任何行为、效果或影响提供任何担保或条件，无论是明示、默示或法定的。\n" +
                "\n" +
                "四、知识产权\n" +
                "\n" +
                "1. 无论您成为本网站之会员或使用本网站，均认可我们对本网站及本网站所收集、制作、发布之各类信息拥有完全知识产权或所有权，包括但不限于各类文档、图像、数据库等，除非法律明确规定该等权利属于会员个人以外，相关权限应涵盖包括复制、修改、改写、改编、发行、翻译、创造衍生性著作、出版、将前述内容(部分或全部)加以散布、展示等。您同意我们对所有会员提交的信息进行有关编排处理后形成的数据库拥有完全的知识产权。\n" +
                "\n" +
                "2. 如您将信息公布到本网站的任何公共区域，则表示您同意，同时您自动授予，并且您陈述并保证您有权授予本网站不可撤销的、永久的、非独占的、完全免费的、世界范围的许可。在该等许可下，您同意本网站使用、复制、执行、显示并传播该内容，您也同意我们基于该内容创作衍生作品或将该内容整合到其他作品中且我们对该等衍生作品或整合作品拥有完全的所有者权益。除已获得我们书面许可的情况外，您不得复制、修改、公布、传播、执行、转载、许可使用、创建衍生作品、转移显示、出售、转售、以非法手段获取或以任何其他方式处置本网站收集、制作、发布的各类信息。\n" +
                "\n" +
                "3. 请勿擅自复制或采用本网站所创造的用以制成网页的HTML。本网站对其HTML享有著作权。同时，本网站对其网址上的所有图标、图饰、图表、色彩、文字表述及其组合、版面设计、数据库均享有完全的著作权，对发布的信息均享有专有的发布和使用权，未经本网站同意，不得擅自复制、使用或转载。")
                .show(activity);

    }

    /**
     * Prepares the page title and the preset-amount child before any view work is done.
     */
    @Override
    public void initDialogs() {
        super.initDialogs();
        // 页面名
        pageTag = getString(R.string.pay_balance_recharge);

        // 预设单选金额 Fragment
        amountFragment = (TagFragment) RouterManager.getFragment("/school/fragment/utils/tag");
        // With at most one selected tag, each result carries a single clickedPosition to map to an
        // amount.
        amountFragment.maxSelectCount = 1;
        // The labels come from MoneyAmount, and clickedPosition is later looked up in
        // MoneyAmount.values() against this list.
        amountFragment.tags = MoneyAmount.getMsgList(activity);
        amountFragment.setStoreOwner(this);
    }

    /**
     * Uses amountFragment from initDialogs; if initDialogs has not run, the field is still null.
     */
    @Override
    public void initViews() {
        super.initViews();

        // 预设单选金额
        replaceChildFragment(R.id.fl_money, amountFragment);
    }

    /**
     * Receives results from child fragments. The identity check ignores any child other than the
     * amount picker.
     */
    @Override
    public void onResultChanged(BaseFragment fragment) {
        super.onResultChanged(fragment);

        // Fragment 点击事件处理
        if (fragment == amountFragment) {
            // 填写用户选择的预设金额
            fillAmountFromSelection(amountFragment);
        }
    }

    /**
     * The layout must contain every view id bound above, plus fl_money for the child fragment.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay;
    }

    /**
     * Order state display is delegated entirely to WxPayHelper, which receives this fragment
     * together with the state.
     */
    @Override
    public void showWxOrderStatus(WxOrderState wxOrderState) {
        WxPayHelper.showWxOrderState(this, wxOrderState);
    }
}
