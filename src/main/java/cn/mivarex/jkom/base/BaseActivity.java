package cn.mivarex.jkom.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen. AccountUtils takes it to log the user out.
 */
public class BaseActivity extends AppCompatActivity {
}
