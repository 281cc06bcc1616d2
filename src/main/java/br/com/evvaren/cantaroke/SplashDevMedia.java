/*
 * Shows a start screen with two buttons, and each tap hands control to another screen. The music
 * button starts MainActivity on top of this one, which stays in the back stack. The site button
 * builds a view intent for a fixed web address, typed as HTML, and routes it through a system
 * chooser titled for picking a browser.
 */
package br.com.evvaren.cantaroke;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class SplashDevMedia extends Activity {

    // Em milissegundos.
    private static int SPLASH_TIME_OUT = 500;
    Button btnListaMusicas;
    Button btnListaAcesse;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_dev_media);

        btnListaMusicas = findViewById(R.id.btnMusicas);
        btnListaAcesse = findViewById(R.id.btnSite);

        btnListaMusicas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(SplashDevMedia.this, MainActivity.class);
                startActivity(it);
            }
        });


        btnListaAcesse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(Intent.ACTION_VIEW);
                it.setDataAndType(Uri.parse("http://www.site-musicas.example"), "text/html");
                // With NO_HISTORY the launched activity is not kept in the back stack once the
                // user leaves it, so returning lands back here.
                it.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(Intent.createChooser(it, "Escolha um Navegador"));

            }
        });
    }

    private void msg(String str)
    {
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }

}
