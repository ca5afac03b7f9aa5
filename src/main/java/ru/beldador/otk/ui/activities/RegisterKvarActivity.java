/*
 * Runs a form-based sign-up: the fields are prefilled from stored preferences and checked locally
 * before any request is sent. The finish button leads to validate, then RegisterAbonent, whose
 * callback calls login; a successful login saves the email and password and then calls
 * RegisterKvar to attach the flat. After the flat is registered it logs in again with attempt 4,
 * which blocks a repeated room registration, and the activity finishes. Each step reads the
 * EditText fields anew and shares the FullDataManager singleton.
 */
package ru.beldador.otk.ui.activities;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.beldador.otk.R;
import ru.beldador.otk.data.managers.FullDataManager;
import ru.beldador.otk.data.network.req.LoginReq;
import ru.beldador.otk.data.network.req.RegisterAbonentReq;
import ru.beldador.otk.data.network.req.RegisterRoomReq;
import ru.beldador.otk.data.network.res.LoginRes;
import ru.beldador.otk.data.network.res.NullRes;
import ru.beldador.otk.utils.AppConfig;

/**
 * Handles its own clicks; the only id acted on is the finish button.
 */
public class RegisterKvarActivity extends AppCompatActivity implements View.OnClickListener{


    //region VARIABLE
    @BindView(R.id.coordinator_container)
    LinearLayout mCoordinatorLayout;
    /**
     * Assigned by ButterKnife.bind in onCreate and set to null again when the binding is unbound.
     */
    @BindView(R.id.login_email_et)
    EditText mEmail;
    @BindView(R.id.login_password_et)
    EditText mPas;
    @BindView(R.id.login_pkod_ed)
    EditText mPKod;
    @BindView(R.id.login_fam_et)
    EditText mFam;
    @BindView(R.id.login_room_et)
    EditText mRoom;
    @BindView(R.id.finish_btn)
    Button mFinishBtn;

    /**
     * Set once in onCreate from the singleton; used for every request and preference access here.
     */
    private FullDataManager mFullDataManager;


    /**
     * Whole-string rule: at least ten characters, none of them whitespace.
     */
    private static final String pKodPattern = "^\\S{10,}$";
    /**
     * Six or more non-whitespace characters; "secret" passes, "sec ret" does not.
     */
    private static final String passwordPattern = "^\\S{6,}$";

    //endregion

    //region Activity methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // Has to follow setContentView so the lookups find the inflated views before the prefill
        // below uses them.
        ButterKnife.bind(this);
        mFullDataManager = FullDataManager.getInstance();
        mFinishBtn.setOnClickListener(this);
        // Prefills the form from preferences, so the email and password saved by the last
        // successful login reappear here.
        mEmail.setText(mFullDataManager.getPreferencesManager().getEmail());
        mPas.setText(mFullDataManager.getPreferencesManager().getPass());
        mPKod.setText(mFullDataManager.getPreferencesManager().getUserPlatKod());
        mFam.setText(mFullDataManager.getPreferencesManager().getUserSurname());
        mRoom.setText(mFullDataManager.getPreferencesManager().getUserRoomNumber());

    }

    @Override
    public void onClick(final View v) {
        // Ids other than the finish button fall through without action.
        switch (v.getId()) {
            case R.id.finish_btn:
                clickFinish();
                break;
        }
    }
//endregion

    //region Validate
    public boolean validate(){
        // Stops at the first failing check with one toast; the room is read but never tested, so
        // it may be empty.
        String password = mPas.getText().toString();
        String email = mEmail.getText().toString();
        String pKod = mPKod.getText().toString();
        String fam = mFam.getText().toString();
        String room = mRoom.getText().toString();



        Pattern p = Pattern.compile(AppConfig.Companion.getEMAIL_PATTERN());
        Matcher m = p.matcher(email);

        // Email is optional: empty text skips the pattern, non-empty text must match it fully.
        if(!email.isEmpty() && !m.matches()) {
            showMessage("Не корректный email");
            return false;
        }

        p = Pattern.compile(passwordPattern);
        m = p.matcher(password);

        // Example: "12345" fails on length, "1234 567" fails the match because of the space.
        if (password.isEmpty() || password.length() < 6 || !m.matches()) {
            showMessage("Короткий пароль");
            return false;
        }

        // Length is the only test, so ten characters of any kind pass.
        if (pKod.isEmpty() || pKod.length() < 10) {
            showMessage("Короткий номер ЛС");
            return false;
        }

        if (fam.isEmpty()) {
            showMessage("Короткая фамилия");
            return false;
        }

        return true;
    }


    //endregion


    //region CLICK Listener
    public void clickFinish(){
        // Requests are sent only when validate returns true.
        if (validate())
            RegisterAbonent();
    }
    //endregion

    //region Network
    public void RegisterAbonent(){
        // The password text fills both the second and third request argument; 200 and 400 both
        // continue to login(0), so a taken email goes on to linking, and other codes end the flow
        // with a message.
        mFullDataManager.RegisterAbonent(new RegisterAbonentReq(mEmail.getText().toString(), mPas.getText().toString(), mPas.getText().toString())).enqueue(new Callback<NullRes>() {
            @Override
            public void onResponse(Call<NullRes> call, retrofit2.Response<NullRes> response) {
                if (response.code() == 200) {

                    login(0);
                }
                else if (response.code() == 400) {
                    showMessage("Email используется. Производится привязка абонента");
                    login(0);
                }
                else showMessage("Ошибка, код: " + Integer.toString(response.code()));

            }
            @Override
            public void onFailure(Call<NullRes> call,Throwable t) {
                // A transport failure still goes on to login, whose callbacks report any error.
                login(0);
            }
        });
    }

    public void RegisterKvar() {
        // Account number, surname and room are sent exactly as typed, the room even when empty.
        mFullDataManager.RegisterKvar(new RegisterRoomReq(mPKod.getText().toString(), mFam.getText().toString(), mRoom.getText().toString())).enqueue(new Callback<NullRes>() {
            @Override
            public void onResponse(Call<NullRes> call, retrofit2.Response<NullRes> response) {
                switch (response.code()){
                    case 200:
                        showMessageLong("Регистрация проведена");
                        // login(4) makes nextAttempt 5, above both limits in login, so it only
                        // saves credentials; finish runs right after the request is enqueued.
                        login(4);
                        finish();
                        break;
                    case 404:
                        showMessageLong("Указанный лицевой счет не найден. Сверьте данные с квитанцией по оплате");
                        break;
                    // Every code besides 200 and 404 shows the raw code.
                    case 500:
                    case 400:
                    default:
                        showMessageLong("Ошибка, код: " + Integer.toString(response.code()));
                        break;
                }

            }
            @Override
            public void onFailure(Call<NullRes> call,Throwable t) {
                // A transport failure shows the generic error string, and the form stays open.
                showMessageLong(getString(R.string.auth_err_unknown));
            }
        });
    }
    //endregion


    //region Messages
    public void showMessage(String message){
        // Short centred toast for validation and network messages.
        Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }

    public void showMessageLong(String message){
        Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }
    //endregion


    public void login(final int attempt) {
        // Read when login starts, so retries send the current field text.
        final String mail = mEmail.getText().toString();
        final String pass = mPas.getText().toString();
        // attempts from 4 on only log in again without registering the room
        final int nextAttempt = attempt +1;
        mFullDataManager.Login(new LoginReq(mail, pass)).enqueue(new Callback<LoginRes>() {
            @Override
            public void onResponse(Call<LoginRes> call, retrofit2.Response<LoginRes> response) {
                // The room is registered only while nextAttempt is below 4, which holds for the
                // chain started with attempt 0.
                if (response.code() == 200) {
                    saveAuthToken(mail, pass);
                    if(nextAttempt<4)
                    RegisterKvar();

                } else{
                        // Every non-200 status, 404 included, shows its code and is retried while
                        // nextAttempt is below 3; example: login(0) gets 404, sends login(1), then
                        // login(2), then stops after three tries.
                        showMessage("Ошибка, код: " +  Integer.toString(response.code()));
                        if(nextAttempt<3) {
                            login(nextAttempt);
                        }
                }
            }
            @Override
            public void onFailure(Call<LoginRes> call,Throwable t) {
                // Transport failures end the chain without a retry.
                showMessage("Ошибка, код: bad!");
            }
        });
    }

    /**
     * Keeps the credentials that just logged in; onCreate reads them back to prefill the form.
     */
    private void saveAuthToken(String email, String password) {
        mFullDataManager.getPreferencesManager().setEmail(email);
        mFullDataManager.getPreferencesManager().setPass(password);

    }
}
