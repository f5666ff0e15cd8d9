/*
 * Swing window that collects a project name, a package name, platform checkboxes and a quick-share
 * option, then passes them to a ResultHandler. setPlatforms and setResultHandler must be called
 * before show, because show builds the window on the event thread from platNames.
 */
package cn.sharesdk.integhelper;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

public class MainFrame {
	/**
	 * Checkboxes per row in the platform grid.
	 */
	private static final int LINE_SIZE = 4;
	
	JFrame frmSharesdk;
	JTextField tfProjName;
	JTextField tfPckName;
	JCheckBox[] cbPlatforms;
	JCheckBox cbIntegOks;
	ResultHandler handler;
	private String[] platNames;

	/**
	 * Create the application.
	 */
	public MainFrame() {
		
	}

	/**
	 * Initialize the contents of the frame.
	 */
	final void initialize() {
		// Rows are platNames.length / 4 rounded up, and each row beyond 8 adds 24 pixels. For 37
		// platforms: 10 rows, minus 8 is 2, so deltaY is 48 and the frame is 408 high. For 20
		// platforms: 5 rows gives -3, which is clamped to 0.
		int size = platNames.length / LINE_SIZE;
		if (platNames.length % LINE_SIZE > 0) {
			size++;
		}
		size -= 8;
		int deltaY = (size * 24);
		if (deltaY < 0) {
			deltaY = 0;
		}
		
		frmSharesdk = new JFrame();
		frmSharesdk.getContentPane().setBackground(Color.WHITE);
		frmSharesdk.setTitle("ShareSDK");
		// The same deltaY also grows the panel and moves the bottom checkbox and button down.
		frmSharesdk.setBounds(0, 0, 480, 360 + deltaY);
		frmSharesdk.setLocationRelativeTo(null);
		frmSharesdk.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frmSharesdk.setResizable(false);
		frmSharesdk.getContentPane().setLayout(null);
		
		JLabel lblNewLabel = new JLabel("\u9879\u76EE\u540D\u79F0\uFF1A");
		lblNewLabel.setBackground(Color.WHITE);
		lblNewLabel.setFont(new Font("宋体", Font.PLAIN, 14));
		lblNewLabel.setBounds(10, 10, 70, 22);
		frmSharesdk.getContentPane().add(lblNewLabel);
		
		tfProjName = new JTextField();
		tfProjName.setText("Sample");
		tfProjName.setFont(new Font("宋体", Font.PLAIN, 14));
		tfProjName.setBounds(80, 10, 384, 22);
		// Focusing either text field selects all of its text, so typing replaces the default.
		tfProjName.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				tfProjName.setSelectionStart(0);
				tfProjName.setSelectionEnd(tfProjName.getText().length());
			}
		});
		frmSharesdk.getContentPane().add(tfProjName);
		
		JLabel lblNewLabel_1 = new JLabel("\u9879\u76EE\u5305\u540D\uFF1A");
		lblNewLabel_1.setFont(new Font("宋体", Font.PLAIN, 14));
		lblNewLabel_1.setBackground(Color.WHITE);
		lblNewLabel_1.setBounds(10, 42, 70, 22);
		frmSharesdk.getContentPane().add(lblNewLabel_1);
		
		tfPckName = new JTextField();
		tfPckName.setText("cn.sharesdk.demo");
		tfPckName.setFont(new Font("宋体", Font.PLAIN, 14));
		tfPckName.setBounds(80, 42, 384, 22);
		tfPckName.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				tfPckName.setSelectionStart(0);
				tfPckName.setSelectionEnd(tfPckName.getText().length());
			}
		});
		frmSharesdk.getContentPane().add(tfPckName);
		
		JLabel lblNewLabel_2 = new JLabel("\u8BF7\u52FE\u9009\u8981\u96C6\u6210\u7684\u5E73\u53F0:");
		lblNewLabel_2.setFont(new Font("宋体", Font.PLAIN, 14));
		lblNewLabel_2.setBounds(10, 74, 140, 22);
		frmSharesdk.getContentPane().add(lblNewLabel_2);
		
		JPanel panel = new JPanel();
		panel.setBorder(new LineBorder(new Color(0, 0, 0)));
		panel.setBackground(Color.WHITE);
		panel.setBounds(10, 96, 454, 193 + deltaY);
		frmSharesdk.getContentPane().add(panel);
		
		GridBagLayout gbl_panel = new GridBagLayout();
		gbl_panel.columnWidths = new int[2];
		gbl_panel.rowHeights = new int[2];
		
		gbl_panel.columnWeights = new double[]{0.0, Double.MIN_VALUE};
		gbl_panel.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		panel.setLayout(gbl_panel);
		
		cbPlatforms = new JCheckBox[platNames.length];
		// Checkbox i shows platNames[i], so the boolean array sent to the handler keeps the
		// caller's platform order. Entry i = 5 goes to column 1, row 1. Every checkbox starts
		// selected.
		for (int i = 0; i < platNames.length; i++) {
			cbPlatforms[i] = new JCheckBox(platNames[i]);
			cbPlatforms[i].setFont(new Font("宋体", Font.PLAIN, 14));
			cbPlatforms[i].setBackground(Color.WHITE);
			cbPlatforms[i].setSelected(true);
			GridBagConstraints gbc_cb = new GridBagConstraints();
			gbc_cb.gridx = i % LINE_SIZE;
			gbc_cb.gridy = i / LINE_SIZE;
			gbc_cb.anchor = GridBagConstraints.WEST;
			gbc_cb.weightx = 1;
			panel.add(cbPlatforms[i], gbc_cb);
		}
		
		cbIntegOks = new JCheckBox("\u96C6\u6210\u5FEB\u6377\u5206\u4EAB");
		cbIntegOks.setSelected(true);
		cbIntegOks.setBackground(Color.WHITE);
		cbIntegOks.setFont(new Font("宋体", Font.PLAIN, 14));
		cbIntegOks.setBounds(10, 295 + deltaY, 109, 22);
		frmSharesdk.getContentPane().add(cbIntegOks);
		
		
		JButton btnNewButton = new JButton("\u786E\u5B9A");
		btnNewButton.setFont(new Font("宋体", Font.PLAIN, 14));
		btnNewButton.setBounds(371, 295 + deltaY, 93, 23);
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boolean hasPlat = false;
				boolean[] checkArr = new boolean[cbPlatforms.length];
				for (int i = 0; i < cbPlatforms.length; i++) {
					checkArr[i] = cbPlatforms[i].isSelected();
					if (checkArr[i]) {
						hasPlat = true;
					}
				}
				
				// With no platform selected, a dialog is shown and nothing is written.
				if (!hasPlat) {
					JOptionPane.showMessageDialog(frmSharesdk, "请至少选择一个社交平台");
					return;
				}
				
				// The handler runs synchronously on the event thread after the frame is hidden.
				// Afterwards the message is shown and the JVM exits, even when no handler was set.
				if (handler != null) {
					frmSharesdk.setVisible(false);
					handler.onResult(tfProjName.getText(), tfPckName.getText(), 
							cbIntegOks.isSelected(), checkArr);
				}
				
				String msg = "集成Share SDK所需的文件已经复制到目录“" + tfProjName.getText() + "”中，请复制其中的文件到您的项目中覆盖";
				JOptionPane.showMessageDialog(frmSharesdk, msg);
				System.exit(0);
			}
		});
		frmSharesdk.getContentPane().add(btnNewButton);
	}
	
	public void setPlatforms(String[] platNames) {
		this.platNames = platNames;
	}
	
	public void setResultHandler(ResultHandler handler) {
		this.handler = handler;
	}
	
	public void show() {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				initialize();
				frmSharesdk.setVisible(true);
			}
		});
	}

}
