/*
 * Runs a five-screen lease-signing flow inside one activity: pick a house, room and use type;
 * review lease terms and enter dates and fees; read the generated agreement in a WebView; enter
 * identity details with ID-card photos; and see a final confirmation. showStep swaps the layout
 * inside contentLayout and rebinds the view fields, while submitCurrentStep checks the visible
 * screen and either advances directly or calls the presenter, whose callbacks (showRoomNumber,
 * showLeaseInfo, showStatus, showUploadResult) move the flow on. The user's choices build up in
 * the shared contractParams object, which the agreement URL reads and submitContract sends. Child
 * screens, the camera, the gallery and the camera permission request report back through
 * onActivityResult and onRequestPermissionsResult, told apart by request codes.
 */
package com.calrovel.mvp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dragonpass.pickerview.listener.OnTimeSelectListener;
import com.fei.arms.imageloader.ImageLoader;
import com.fei.arms.mvp.ActivityInjector;
import com.fei.arms.mvp.IPresenter;
import com.fei.arms.utils.ArmsUtils;
import com.calrovel.app.R;
import com.calrovel.config.StorageUtil;
import com.calrovel.dialog.ActivityHelper;
import com.calrovel.dialog.AvatarPickDialog;
import com.calrovel.dialog.ImagePreviewDialog;
import com.calrovel.dialog.NetworkFeeDialog;
import com.calrovel.mvp.model.api.Api;
import com.calrovel.mvp.contract.ContractSigningContract;
import com.calrovel.mvp.model.bean.LabelBean;
import com.calrovel.mvp.model.bean.LeaseTermBean;
import com.calrovel.mvp.model.bean.ObjectsDataBean;
import com.calrovel.mvp.model.bean.RoomNumberBean;
import com.calrovel.mvp.model.bean.User;
import com.calrovel.mvp.model.params.ContractParams;
import com.calrovel.mvp.model.result.LeaseInfoReulst;
import com.calrovel.mvp.model.result.RoomNumberResult;
import com.calrovel.mvp.presenter.ContractPresenter;
import com.calrovel.mvp.view.adapter.RoomNumberAdapter;
import com.calrovel.util.DateUtil;
import com.calrovel.util.FileUtils;
import com.calrovel.util.TimestampUtil;
import com.calrovel.util.UserSession;
import com.calrovel.util.WebLoader;
import com.calrovel.widget.GridSpacingItemDecoration;
import com.calrovel.widget.LabelViews;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import top.zibin.luban.Luban;

/**
 * 签约合同页面
 */
public class ContractActivity extends BaseActivity<ContractPresenter> implements ContractSigningContract.View {

    /**
     * Holds the current step's layout; showStep clears it and inflates the next step into it, so
     * the step-specific view fields below only point at live views while their own step is shown.
     */
    FrameLayout contentLayout;
    /**
     * One button shared by every step; showStep resets its label and its click goes through
     * submitCurrentStep according to currentStep.
     */
    Button submitButton;

    /**
     * Step indicators; showStep marks exactly one of them selected, and the final confirmation
     * screen reuses the third one.
     */
    TextView stepZeroView;
    TextView stepOneView;
    TextView stepTwoView;
    TextView stepThreeView;

    /* step0 start */
    TextView houseChooseView;
    TextView useTypeView;
    EditText roomNumberEdit;
    RecyclerView recyclerView;
    RoomNumberAdapter roomNumberAdapter;
    /**
     * Room-number search text, kept so that choosing a new house in onActivityResult reloads its
     * rooms with the same filter.
     */
    String keyword;

    /* step1 start */
    TextView houseTitleView;
    TextView roomNumberView;
    LabelViews labelViews;
    TextView monthRentView;
    TagFlowLayout leaseTermFlow;
    TextView startDateView;
    TextView endDateView;
    /**
     * The rent period, picked by hand or computed by updateEndDate; endDate is cleared when a new
     * start date falls after it.
     */
    Date startDate;
    Date endDate;

    TextView payDateView;
    TextView payCycleView;

    LinearLayout objectsLayout;
    LinearLayout depositLayout;
    LinearLayout otherFeeLayout;

    /**
     * Shows the title chosen in NetworkFeeDialog; the matching type code is stored in
     * contractParams.
     */
    TextView networkFeeView;

    EditText doorCardEdit;     //门卡数量
    EditText pledgePriceEdit;  //保证金
    EditText otherMattersEdit; //其他事宜

    /* step2 start */

    /* step3 start */
    EditText nameEdit;
    EditText phoneEdit;
    EditText idCardEdit;
    EditText companyEdit;

    TextView idCardFrontLabel;
    TextView idCardBackLabel;
    ImageView idCardFrontImage;
    ImageView idCardBackImage;


    /**
     * Index of the visible screen, 0 to 4; only showStep sets it, and submitCurrentStep reads it
     * to choose the button's action.
     */
    int currentStep = 0;
    /**
     * The last lease data from the presenter; showLeaseInfo appends an extra "其它" term to its term
     * list.
     */
    LeaseInfoReulst leaseInfo;

    String houseId;
    /**
     * Null until a free room is tapped, and cleared whenever the house or the search text changes,
     * so step 0 cannot go on with a room from an older list.
     */
    String roomNumberId;
    String houseTitle;
    
    /**
     * Months added to startDate to get the end date; 0 stands for the "其它" term, for which the end
     * date is picked by hand instead.
     */
    int leaseTermMonths = 1;

    String fullName;
    String telephone;
    String idCard;
    String corporateName;

    /**
     * These codes are used as switch case labels in onActivityResult, so they must stay
     * compile-time constants and must not equal the literal codes 1 and 2 used for the house and
     * use-type screens.
     */
    private final int requestCodeCapture = 1000;
    private final int requestCodePermission = 1001;
    private final int requestCodePick = 1003;
    private String photoPath;
    /**
     * Set by the label tap before the chooser opens, passed along to uploadFile and handed back to
     * showStatus to choose the front or back slot.
     */
    private int idCardSide = 1; //默认正面，2为反面
    /**
     * Created on first use and then reused for later picks.
     */
    AvatarPickDialog photoDialog;
    /**
     * Gathers the values of every step; each step writes its fields here before moving on, and
     * step 3 submits the whole object.
     */
    ContractParams contractParams = new ContractParams();

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_contract;
    }

    @Override
    public void finishLoading() {
        ActivityInjector.hideLoading(this);
    }

    @Override
    public IPresenter createPresenter() {
        return newContractPresenter();
    }

    public ContractPresenter newContractPresenter() {
        return new ContractPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // When the user is not logged in, the redirect starts and initView returns with no views
        // bound and no step shown.
        if(UserSession.redirectIfNotLoggedIn(this)){
            return;
        }
        setTitle("在线签约");

        contentLayout = findViewById(R.id.layout_content);
        submitButton  = findViewWithClick(R.id.btn_submit, true);
        stepZeroView  = findViewById(R.id.tv_step0);
        stepOneView   = findViewById(R.id.tv_step1);
        stepTwoView   = findViewById(R.id.tv_step2);
        stepThreeView = findViewById(R.id.tv_step3);

        // Starts at step 0, which also binds the house, use-type and room-number views.
        showStep(currentStep);
    }




    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.btn_submit:
                // What the button does and whether it advances depends on currentStep.
                submitCurrentStep();
                break;
            case R.id.tv_choose_house:
                // Request code 1 brings houseId and houseTitle back to onActivityResult.
                Intent houseIntent = new Intent(this, HouseChooseActivity.class);
                houseIntent.putExtra("type", 1);
                startActivityForResult(houseIntent, 1);
                break;
            case R.id.tv_choose_use:
                Intent intent = new Intent(this, ContractUseActivity.class);
                // The current use type and text are sent along so the chooser can show them; its
                // result returns under request code 2.
                intent.putExtra("useType", contractParams.getUseType());
                intent.putExtra("useTxt", contractParams.getUseTxt());
                startActivityForResult(intent, 2);
                break;

            case R.id.tv_date_start:
                showDatePicker(0);
                break;
            case R.id.tv_date_end:
                // The end date can be picked by hand only after a start date exists and while the
                // 0-month "其它" term is selected; for any fixed term updateEndDate fills it in.
                if(startDate == null){ return;}
                if(leaseTermMonths != 0){ return;}
                showDatePicker(1);
                break;

            case R.id.iv_idcard1:
                // A preview opens only once an upload has stored a file id for that side; tapping
                // an empty slot does nothing.
                if(contractParams.getIdCardFrontPic() != null){
                    new ImagePreviewDialog(this, contractParams.getIdCardFrontPic()).show();
                }
                break;

            case R.id.iv_idcard2:
                if(contractParams.getIdCardBackPic() != null){
                    new ImagePreviewDialog(this, contractParams.getIdCardBackPic()).show();
                }
                break;
            case R.id.tv_idcard1:
                // Records which side the next photo belongs to before the chooser opens.
                idCardSide = 1;
                showPhotoChooser();
                break;

            case R.id.tv_idcard2:
                idCardSide = 2;
                showPhotoChooser();
                break;
            case R.id.tv_network_fee:
                new NetworkFeeDialog(this, new NetworkFeeDialog.OnNetworkFeeSelectListener() {
                    @Override
                    public void onSelect(int type, String title) {
                        // The numeric type is stored as a string in the params; the title is only
                        // shown on screen.
                        contractParams.setNetworkFee(type+"");
                        networkFeeView.setText(title);
                    }
                }).show();
                break;

        }
    }

    private void submitCurrentStep(){

        switch (currentStep){
            // The checks run in order, so a missing use type is reported before a missing house or
            // room.
            case 0:
                //请选择房屋用途
                if(contractParams.getUseType() == null){
                    showToast("请选择房屋用途");
                    return;
                }
                /* 选择完房间号后获取租约信息 */
                if(houseId == null || roomNumberId == null){
                    showToast("请选择项目和房间号");
                    return;
                }
                contractParams.setRoomNumberId(roomNumberId);
                // The step does not change here: the presenter answers through showLeaseInfo,
                // which switches to step 1.
                presenter.loadLeaseInfo(roomNumberId);
                break;
            case 1:
                // Moves to the agreement screen only when every step-one field passes; the check
                // itself copies the values into contractParams.
                if(validateStepOne()){
                    showStep(2);
                }
                break;
            // Step 2 only displays the agreement, so the button advances with no checks.
            case 2:
                //利用webviews显示合同内容
                showStep(3);
                break;
            case 3:
                if(validateStepThree()){
                    // The confirmation screen appears only when the presenter later calls
                    // showUploadResult.
                    presenter.submitContract(contractParams);
                }
                break;
            case 4:
                // Step 4 is the confirmation screen, and its button closes the activity.
                finish();
                break;
        }
    }

    /**
     * 签约第一步验证
     * @return
     */
    private boolean validateStepOne() {
        // The dates are read back from their text views, which hold yyyy-MM-dd strings written by
        // the picker or by updateEndDate.
        String startRentDate = startDateView.getText().toString().trim();
        String endRentDate = endDateView.getText().toString().trim();
        String pledgePrice=pledgePriceEdit.getText().toString().trim();
        String otherMatters=otherMattersEdit.getText().toString().trim();

        // An empty, non-numeric or out-of-range count makes valueOf throw, so doorCard stays 0 and
        // is rejected below as missing, the same as a negative count.
        int doorCard = 0;
        try{
            doorCard = Integer.valueOf(doorCardEdit.getText().toString().trim());
        }
        catch (Exception e){ }

        if(startRentDate.length()==0 || endRentDate.length()==0){
            showToast("请选择租期时间");
            return false;
        }
        else if(doorCard <= 0){
            showToast("请填写门卡数");
            return false;
        }

        // Only the dates, the door-card count and the deposit are required; other matters may be
        // empty and is then stored as an empty string.
        if(pledgePrice.length()==0){
            showToast("请填写保证金");
            return false;
        }

        // The params are written only after every check has passed.
        contractParams.setStartRentDate(startRentDate);
        contractParams.setEndRentDate(endRentDate);
        contractParams.setDoorCard(doorCard);
        contractParams.setPledgePrice(pledgePrice);
        contractParams.setOtherMatters(otherMatters);
        return true;
    }


    /**
     * 签约第三步验证
     * @return
     */
    private boolean validateStepThree(){
        fullName = nameEdit.getText().toString().trim();
        idCard = idCardEdit.getText().toString().trim();
        telephone = phoneEdit.getText().toString().trim();
        corporateName = companyEdit.getText().toString().trim();

        // The params are set before the checks, so they hold the latest input even when validation
        // fails; the company name is optional.
        contractParams.setFullName(fullName);
        contractParams.setTelephone(telephone);
        contractParams.setCorporateName(corporateName);
        contractParams.setIdCard(idCard);
        if(fullName.length()==0 || idCard.length()==0 || telephone.length() == 0){
            showToast("请填写完整个人身份信息");
            return false;
        }
        // Both file ids are filled in only by showStatus after a successful upload.
        if(contractParams.getIdCardBackPic() == null || contractParams.getIdCardFrontPic() == null){
            showToast("请上传证件照正反面");
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1:
                if(resultCode == RESULT_OK && data != null){
                    houseId = data.getStringExtra("houseId");
                    houseTitle = data.getStringExtra("houseTitle");
                    houseChooseView.setText(houseTitle);
                    // Reloads the rooms for the new house with the current search text, then drops
                    // any room chosen earlier.
                    presenter.loadRoomNumber(houseId, keyword);
                    roomNumberId = null; //重置房间号
                }
                break;

            case requestCodeCapture:
                //拍照获取图片
                if(resultCode == RESULT_OK){
                    // The camera writes into the file that launchCamera passed as EXTRA_OUTPUT, so
                    // the returned intent is not read, only photoPath.
                    if(photoPath != null){
                        compressAndUpload(photoPath);
                    }
                    else{
                        showToast("拍照上传失败");
                    }
                }
                break;

            case requestCodePick:
                //从相册选择图片
                if(resultCode == RESULT_OK && data != null){
                    // The gallery returns a content URI, which FileUtils turns into a file path
                    // for compression.
                    Uri imageUri = data.getData();
                    compressAndUpload(FileUtils.uriToPath(this, imageUri));
                }
                break;

            case 2:
                //选择房屋用途
                if(resultCode == RESULT_OK && data != null){
                    // useTypeDes is only display text; useType and useTxt go into the params.
                    contractParams.setUseType(data.getStringExtra("useType"));
                    contractParams.setUseTxt(data.getStringExtra("useTxt"));
                    useTypeView.setText(data.getStringExtra("useTypeDes"));
                }
                break;
        }
    }

    /**
     * 压缩并上传
     * @param path
     */
    private void compressAndUpload(String path) {
        // A one-element list, because Luban's load takes a list of paths.
        final List<String> list = new ArrayList<>();
        list.add(path);
        if(list.size()>0){
            ActivityHelper loading=new ActivityHelper(this);
            loading.showLoading();
            //文件压缩后再上传
            Observable.create(new ObservableOnSubscribe<List<File>>(){
                @Override
                public void subscribe(ObservableEmitter<List<File>> e) throws Exception {
                    // Compression runs on an io thread and the result arrives on the main thread;
                    // Luban leaves images under 400 KB uncompressed (ignoreBy takes kilobytes) and
                    // writes into StorageUtil.imageTmpDir.
                    e.onNext(Luban.with(context).setTargetDir(StorageUtil.imageTmpDir).ignoreBy(400).load(list).get());
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<File>>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(List<File> list) {
                    onCompressed(list);
                }

                @Override
                public void onError(Throwable e) {
                    // On a compression error the loader is hidden and no upload takes place.
                    loading.hideLoading();
                    showToast("图片处理失败");
                }

                @Override
                public void onComplete() {
                    loading.hideLoading();
                }

                public void onCompressed(List<File> files) {
                    Log.w("ddd", "压缩完成");
                    loading.hideLoading();
                    // Only the first file is uploaded, tagged with idCardSide as it stands at this
                    // moment; showStatus gets that side back.
                    presenter.uploadFile(files.get(0), idCardSide);
                }
            });
        }
    }


    /**
     * 显示可选房间号
     * @param result
     */
    @Override
    public void showRoomNumber(RoomNumberResult result) {
        // A null result empties the grid, so an outdated room list does not stay on screen.
        if(result != null){
            roomNumberAdapter.setNewData(result.getRoomNumberList());
        }
        else{
            roomNumberAdapter.setNewData(null);
        }
    }

    /**
     * 显示租约信息
     * @param info
     */
    @Override
    public void showLeaseInfo(LeaseInfoReulst info) {
        // Expects the result to carry a lease-info bean.
        this.leaseInfo = info;
        LeaseInfoReulst.LeaseInfoBean bean = info.getLeaseInfo();
        // showStep(1) must run before the setText calls below, because it is what binds
        // houseTitleView and the other step-one fields to the new layout.
        showStep(1);
        houseTitleView.setText(bean.getHouseTitle());
        roomNumberView.setText(bean.getRoomNumberTitle());
        monthRentView.setText(bean.getRoomNumberRentPrice());

        payDateView.setText(bean.getPayForRentDate());
        payCycleView.setText(bean.getPayForRentCycle());


        // A group whose list is empty or null hides its container instead of showing no rows.
        fillFeeGroup(objectsLayout, bean.getObjectsData());
        fillFeeGroup(depositLayout, bean.getDepositData());
        fillFeeGroup(otherFeeLayout, bean.getOtherData());

        // Two grey tags: the room title and the room area.
        List<LabelBean> list = new ArrayList<>();
        LabelBean label1 = new LabelBean();
        label1.setFont(bean.getRoomTitle());
        label1.setFontColor("#999999");
        label1.setBgColor("#999999");
        list.add(label1);
        LabelBean label2 = new LabelBean();
        label2.setFont(bean.getRoomNumberArea());
        label2.setFontColor("#999999");
        label2.setBgColor("#999999");
        list.add(label2);
        labelViews.setLabels(list, false, false);



        // Appends a "其它" term of 0 months that is not preselected; choosing it stops automatic end
        // dates and opens the end date to manual picking.
        LeaseTermBean otherObj = new LeaseTermBean();
        otherObj.setLeaseTermTxt("其它");
        otherObj.setDefaultInx(0);
        otherObj.setLeaseTerm(0);
        info.getLeaseInfo().getLeaseTermData().add(otherObj);

        // The adapter reads each term from the bean's list by position, including the appended
        // "其它" entry.
        leaseTermFlow.setAdapter(new TagAdapter(bean.getLeaseTermData()) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                LeaseTermBean term = bean.getLeaseTermData().get(position);
                View view = getLayoutInflater().inflate(R.layout.tag_date, leaseTermFlow, false);
                TextView nameView = view.findViewById(R.id.tv_name);
                nameView.setText(term.getLeaseTermTxt());
                return view;
            }
        });

        //默认选中值
        for(int i=0; i<bean.getLeaseTermData().size(); i++){
            // This relies on the tag views existing right after setAdapter, one child per term in
            // list order; if more than one term is marked default, they all show selected and the
            // last one sets leaseTermMonths.
            LeaseTermBean bean1 = bean.getLeaseTermData().get(i);
            if(bean1.getDefaultInx() == 1){
                leaseTermFlow.getChildAt(i).setSelected(true);
                leaseTermMonths = bean1.getLeaseTerm(); //更新月份
            }else{
                leaseTermFlow.getChildAt(i).setSelected(false);
            }
        }

        //手动点击事件
        leaseTermFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Marks the tapped tag, clears the others and mirrors the choice into each bean's
                // defaultInx; returning true consumes the tap.
                view.setSelected(true);
                List<LeaseTermBean> list = bean.getLeaseTermData();
                for(int i=0; i<list.size(); i++){
                    // For example, tapping a 12-month tag after a start date is set makes
                    // updateEndDate write the start plus 12 months, while tapping "其它" sets 0 and
                    // leaves the end date text as it was, to be picked by hand.
                    if(i == position){
                        list.get(i).setDefaultInx(1);
                        leaseTermMonths = list.get(i).getLeaseTerm(); //更新月份
                        updateEndDate();//重新计算截止日期
                    }
                    else{
                        list.get(i).setDefaultInx(0);
                        parent.getChildAt(i).setSelected(false);
                    }
                }
                return true;
            }
        });

    }



    /**
     * 显示上传图片结果
     */
    @Override
    public void showStatus(String fileId, int side) {
        // Side 1 is the front and any other value the back; the file id is kept for submission and
        // also used as the image source for the preview.
        if(side == 1){
            contractParams.setIdCardFrontPic(fileId);
            ImageLoader.with(idCardFrontImage, fileId).withDefaults().show();
        }else{
            contractParams.setIdCardBackPic(fileId);
            ImageLoader.with(idCardBackImage, fileId).withDefaults().show();
        }
        showToast("上传成功");
    }

    @Override
    public void showUploadResult(Object object) {
        // Switches to the confirmation screen, step 4.
        showStep(4);
    }


    /**
     * 切换步骤
     * @param step
     */
    void showStep(int step){
        // Clears the previous layout; fields bound in earlier steps keep pointing at detached
        // views, so only the current step's fields are safe to use.
        contentLayout.removeAllViews();
        stepZeroView.setSelected(false);
        stepOneView.setSelected(false);
        stepTwoView.setSelected(false);
        stepThreeView.setSelected(false);
        // currentStep changes before the layout is built, so submitCurrentStep acts on the new
        // step from the next tap.
        currentStep = step;
        switch (currentStep){
            case 0:
                stepZeroView.setSelected(true);
                // Each layout is added to contentLayout before the findViewById calls, because the
                // activity-level lookup only finds views that are attached.
                View view0 = getLayoutInflater().inflate(R.layout.layout_contract_step0, contentLayout, false);
                contentLayout.addView(view0);
                houseChooseView  = findViewWithClick(R.id.tv_choose_house, true);
                useTypeView  = findViewWithClick(R.id.tv_choose_use, true);
                roomNumberEdit = findViewById(R.id.et_number);
                recyclerView = findViewById(R.id.recyclerView);
                // Three-column room grid with 13 dp gaps.
                recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                int spacing = ArmsUtils.dpToPx(this, 13.0F);
                GridSpacingItemDecoration itemDecoration=new GridSpacingItemDecoration(spacing, false, 1);
                recyclerView.addItemDecoration(itemDecoration);

                roomNumberAdapter = new RoomNumberAdapter(this);
                recyclerView.setAdapter(roomNumberAdapter);

                /* 监听输入变更 */
                roomNumberEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }
                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Each text change reloads rooms for the current house and clears the
                        // chosen room, since it may not be in the new list.
                        keyword = roomNumberEdit.getText().toString().trim();
                        presenter.loadRoomNumber(houseId, keyword);
                        roomNumberId = null; //重置房间号
                    }
                });
                roomNumberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        List<RoomNumberBean> roomNumberList = adapter.getData();
                        // Only rooms with status 0 can be chosen; any other status shows a toast
                        // and keeps the current choice.
                        if(roomNumberList.get(position).getStatus() != 0){
                            showToast("不能选择该房间");
                            return;
                        }

                        // Single choice: the tapped room is marked and all others are unmarked,
                        // then the whole list is redrawn.
                        for(int i=0;  i<roomNumberList.size(); i++){
                            RoomNumberBean bean = roomNumberList.get(i);
                            if(i == position && bean.getStatus()==0){
                                roomNumberId = bean.getRoomNumberId();
                                bean.setSelect(true);
                            }else{
                                bean.setSelect(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });

                submitButton.setText("确定选择");
                break;
            case 1:
                stepOneView.setSelected(true);
                View view1 = getLayoutInflater().inflate(R.layout.layout_contract_step1, contentLayout, false);
                contentLayout.addView(view1);
                houseTitleView = findViewById(R.id.tv_houseTitle);
                roomNumberView = findViewById(R.id.tv_roomNumber);
                labelViews = findViewById(R.id.labelView);
                monthRentView = findViewById(R.id.tv_month_rent);
                leaseTermFlow = findViewById(R.id.tagLayout);
                startDateView = findViewWithClick(R.id.tv_date_start, true);
                endDateView = findViewWithClick(R.id.tv_date_end, true);

                payDateView = findViewById(R.id.tv_pay_date);
                payCycleView = findViewById(R.id.tv_pay_cycle);


                objectsLayout = findViewById(R.id.layout_object);
                depositLayout = findViewById(R.id.layout_deposit);
                otherFeeLayout = findViewById(R.id.layout_other);

                submitButton.setText("下一步");

                //选择网络费用
                networkFeeView = findViewWithClick(R.id.tv_network_fee, true);
                doorCardEdit = findViewById(R.id.et_door_card);
                pledgePriceEdit=findViewById(R.id.et_pledge_price);
                otherMattersEdit=findViewById(R.id.et_other_matters);

                // Network fee type defaults to "0" until the dialog sets another, and this reset
                // happens each time step 1 is shown.
                contractParams.setNetworkFee("0");
                break;
            case 2:
                stepTwoView.setSelected(true);
                View view2 = getLayoutInflater().inflate(R.layout.layout_contract_step2, contentLayout, false);
                contentLayout.addView(view2);
                WebView webView = findViewById(R.id.webView);
                //加载网页
                try {
                    User user = getCurrentUser();
                    // The agreement page is asked for with the session and the step 0 and 1
                    // choices as query parameters; only otherMatters is URL-encoded, the other
                    // values are appended as they are.
                    WebLoader.loadUrl(webView, Api.URL_AGREEMENT
                            + "userId=" + user.getUserId()
                            + "&sessionId=" + user.getSessionId()
                            + "&houseId=" + houseId
                            + "&roomNumberId=" + roomNumberId
                            + "&startRentDate=" + contractParams.getStartRentDate()
                            + "&endRentDate=" + contractParams.getEndRentDate()
                            + "&useType=" + contractParams.getUseType()
                            + "&useTxt=" + contractParams.getUseTxt()
                            + "&networkFee=" + contractParams.getNetworkFee()
                            + "&doorCard=" + contractParams.getDoorCard()
                            + "&pledgePrice=" + contractParams.getPledgePrice()
                            + "&otherMatters=" + URLEncoder.encode(contractParams.getOtherMatters(), "UTF-8")
                    );
                }
                catch(UnsupportedEncodingException e){
                    // If encoding fails the page is not loaded, but the step still changes.
                    e.printStackTrace();
                }
                submitButton.setText("下一步");
                break;
            case 3:
                stepThreeView.setSelected(true);
                View view3 = getLayoutInflater().inflate(R.layout.layout_contract_step3, contentLayout, false);
                contentLayout.addView(view3);

                nameEdit = findViewById(R.id.et_name);
                phoneEdit = findViewById(R.id.et_phone);
                idCardEdit = findViewById(R.id.et_idcard);
                companyEdit = findViewById(R.id.et_company);

                // The image views preview uploaded photos, and the labels open the photo chooser
                // for each side.
                idCardFrontImage = findViewWithClick(R.id.iv_idcard1, true);
                idCardBackImage = findViewWithClick(R.id.iv_idcard2, true);

                idCardFrontLabel = findViewWithClick(R.id.tv_idcard1, true);
                idCardBackLabel = findViewWithClick(R.id.tv_idcard2, true);

                nameEdit.requestFocus();
                submitButton.setText("确定提交");
                contentLayout.invalidate();
                break;
            case 4:
                // The confirmation screen has no indicator of its own and keeps the third one
                // highlighted.
                stepThreeView.setSelected(true);
                View view4 = getLayoutInflater().inflate(R.layout.layout_contract_step4, contentLayout, false);
                contentLayout.addView(view4);

                submitButton.setText("好的");
                break;
        }
    }

    /**
     * 填充费用项
     * @param parentLayout
     * @param data
     */
    private void fillFeeGroup(ViewGroup parentLayout, List<ObjectsDataBean> data){
        // Old rows are removed first so repeated calls do not stack entries.
        parentLayout.removeAllViews();
        // For an empty list the group's parent view is hidden, not the group alone.
        if(data == null || data.size()==0){
            ((View)parentLayout.getParent()).setVisibility(View.GONE);
            return;
        }
        for(ObjectsDataBean obj: data){
            // One key/value row per item, showing its title and price text.
            View view = getLayoutInflater().inflate(R.layout.layout_fee, parentLayout, false);
            TextView nameTextView = view.findViewById(R.id.tv_key);
            TextView amountTextView = view.findViewById(R.id.tv_value);
            nameTextView.setText(obj.getTitle());
            amountTextView.setText(obj.getPriceTxt());
            parentLayout.addView(view);
        }
    }




    /**
     * 显示日期选择器
     */
    private void showDatePicker(final int type){
        // The picker opens on today and allows dates from now up to ten years ahead; only the
        // year, month and day wheels are shown.
        final Calendar selectedDate = Calendar.getInstance();

        Calendar rangeStart = Calendar.getInstance();//起始时间
        Calendar rangeEnd = Calendar.getInstance();//终止时间
        rangeEnd.add(Calendar.YEAR, 10);

        new com.dragonpass.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String timeTxt = new SimpleDateFormat("yyyy-MM-dd").format(date);
                if(type == 0){
                    ContractActivity.this.startDate = date;
                    startDateView.setText(timeTxt);
                    //有截止日期并且早于起始时间，则重新设定
                    if(endDate != null && endDate.before(ContractActivity.this.startDate)){
                        endDate = null;
                        endDateView.setText("");
                    }
                    // After a new start date the end date is recomputed from the current term;
                    // with the "其它" term it is left for the user to pick.
                    updateEndDate();

                }else if(type == 1){
                    // startDate is set here, since the end-date click is ignored until a start
                    // date exists.
                    int compare = DateUtil.compareDays(date, ContractActivity.this.startDate);
                    //晚于起始时间则允许
                    if(compare == 1){
                        endDate = date;
                        endDateView.setText(timeTxt);
                    }
                    else{
                        showToast("截止时间必须晚于起租时间");
                    }
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setSubmitText(getString(R.string.dialog_ok)).setCancelText(getString(R.string.cancel)).setSubmitTextSize(20).setCancelTextSize(18).setTitleText("").setCancelable(true)
                .setCyclic(false).setDividerColor(0xFF000000).setBgColor(0xFFFFFFFF).setDate(selectedDate).setRangeDate(rangeStart, rangeEnd).setLabels("年", "月", "日", "时", "分", "秒").setLineSpacingMultiplier(2.0f)
                .build().show();
    }

    /**
     * 根据起始时间和起租时长，重新计算截止时间
     */
    private void updateEndDate() {
        // Works only for a fixed term; with 0 months the end date is picked by hand. A start on
        // the 15th with 12 months ends on the 15th twelve months later, and a start on the 31st
        // with 1 month lands on the last day of a shorter next month, because Calendar.add clamps
        // the day.
        if(startDate != null && leaseTermMonths>0){

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(startDate);
            endCal.add(Calendar.MONTH, leaseTermMonths);
            endDate = endCal.getTime();
            endDateView.setText(simpleDateFormat.format(endDate));
        }
    }


    //获取拍照的图片路径
    private void launchCamera(){

        // The timestamp name is joined directly onto StorageUtil.imageTmpDir, the same directory
        // that Luban writes into.
        String timestamp = TimestampUtil.getCurrentTimestamp();
        photoPath = StorageUtil.imageTmpDir+timestamp+".jpg";

        File file = new File(photoPath);
        if(!file.exists()){
            // A failed create is only logged, and the camera is launched anyway.
            try{ file.createNewFile(); } catch(IOException e){ e.printStackTrace();  }
        }

        Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE); //启动系统相机
        // The file is handed over as a URI through FileUtils so the camera app can write the photo
        // into it; photoPath stays set for onActivityResult.
        Uri uri = FileUtils.fileToUri(this, file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri); //将图片文件转换为Uri类型
        startActivityForResult(intent, requestCodeCapture);
    }

    /**
     * 权限回调
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request returns no entries.
        if(requestCode == requestCodePermission && grantResults.length > 0){
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                showToast("无法获取相机权限");
            }

            // Only one permission is requested, so its first entry is the whole answer, and a
            // grant goes straight on to the camera.
            if (permissions[0].equals(Manifest.permission.CAMERA)) {
                if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    launchCamera();
                }
            }
        }
    }



    private void showPhotoChooser(){
        // The dialog and its listener are built once, the first time the chooser is needed.
        if(photoDialog == null){
            photoDialog = new AvatarPickDialog(this, new AvatarPickDialog.OnAvatarPickListener() {
                @Override
                public void onAvatarPicked(int type) {
                    // Type 0 takes a photo and type 1 picks from the gallery; the dialog is
                    // dismissed before either.
                    switch(type){
                        case 0:
                            photoDialog.dismiss();
                            // Without camera permission the request is made here, and the camera
                            // is then opened by onRequestPermissionsResult once it is granted.
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, requestCodePermission);
                            }else{
                                launchCamera();
                            }
                            break;
                        case 1:
                            photoDialog.dismiss();
                            Intent intent=new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI); //从相册选择图片
                            startActivityForResult(intent,requestCodePick);
                            break;
                    }
                }
            });
        }
        photoDialog.show();
    }
}
