package br.com.evvaren.cantaroke;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The About screen: the app's name and version.
 */
public class Tela_Sobre extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela__sobre);
    }
}
